/*
 * Puts a page of a story pager back at rest once scrolling stops: a drag or swipe may have moved,
 * scaled or faded it.
 */
package app.amani.helpers

import android.view.View

object ChildViewUtils {
    @JvmStatic
    fun resetState(child: View) {
        child.translationX = 0f
        child.translationY = 0f
        child.scaleX = 1f
        child.scaleY = 1f
        child.alpha = 1f
    }
}
