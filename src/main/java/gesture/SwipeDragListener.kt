/*
 * Told when a finger starts dragging a swipeable view and when it lets go (where the drag began,
 * and the release event), so that the view can be dismissed or put back.
 */
package gesture

import android.view.MotionEvent

interface SwipeDragListener {
    fun onDragStarted()

    fun onDragReleased(startX: Float, event: MotionEvent)
}
