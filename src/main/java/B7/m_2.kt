/*
 * Told where a swipe-to-dismiss drag began (raw X) when it ends.
 */
package B7

import android.view.MotionEvent

interface m_2 {
    fun onSwipeProgress(progress: Float, event: MotionEvent)
}
