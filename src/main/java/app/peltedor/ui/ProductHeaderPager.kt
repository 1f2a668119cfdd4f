/*
 * The product pager of a story header: the header's row it shows its pages in, with the story
 * configuration it follows.
 */
package app.peltedor.ui

import android.widget.LinearLayout
import com.fentavio.peltedor.config.PeltedorConfig

class ProductHeaderPager(val row: LinearLayout, val config: PeltedorConfig)
