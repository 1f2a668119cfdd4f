/*
 * The page view at the top of a swiped story list.
 */
package I7

import android.content.Context
import android.widget.FrameLayout

open class r_2(context: Context) : FrameLayout(context)
