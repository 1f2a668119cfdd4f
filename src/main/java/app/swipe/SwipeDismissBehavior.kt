/*
 * The settle state of a swipe-to-dismiss behaviour as its settle task reads it: a, the drag helper
 * (null when none is set up), and b, the listener told of the swipe once settling ends. Material's
 * own behaviour keeps both package-private.
 */
package app.swipe

import android.view.View
import androidx.customview.widget.ViewDragHelper

class SwipeDismissBehavior<V : View> {
    @JvmField var a: ViewDragHelper? = null
    @JvmField var b: OnSwipeListener? = null

    fun interface OnSwipeListener {
        fun onSwipe(view: View)
    }
}
