/*
 * One item of a PeltedorItemAdapter's list: a frame that holds the item's content views.
 */
package peltedor.ui.factory

import android.content.Context
import android.widget.FrameLayout

class PeltedorItemView(context: Context) : FrameLayout(context)
