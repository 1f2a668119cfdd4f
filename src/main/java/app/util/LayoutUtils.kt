/*
 * Layout helpers of the story views: whether a view lays its content out right to left.
 */
package app.util

import android.view.View

object LayoutUtils {
    @JvmStatic
    fun isRtl(view: View): Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
