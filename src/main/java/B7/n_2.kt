/*
 * A state of a list's swipe-to-dismiss drag: told the state it follows, and handed the moves and
 * the end of a drag while it is current.
 */
package B7

import android.view.MotionEvent

interface n_2 {
    fun onStateChanged(fromState: n_2)

    fun onSwipeMove(event: MotionEvent): Boolean

    fun onSwipeEnd(event: MotionEvent): Boolean
}
