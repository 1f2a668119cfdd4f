/*
 * The states of a list's over-scroll drag around the drag itself (ViewStateWrapper): at rest, the
 * list waits for a horizontal move past its first or last page and then hands the drag on; when a
 * drag ends, the list slides back into place and rests again.
 */
package app.ui.custom

import android.view.MotionEvent
import B7.n_2
import S9.s0_2
import S9.v0_2
import kotlin.math.abs

class IdleSwipeState(private val owner: RecyclerTouchListener) : n_2 {
    override fun onStateChanged(fromState: n_2) {}

    override fun onSwipeMove(event: MotionEvent): Boolean {
        if (event.historySize == 0) return false
        val dx = event.getX(0) - event.getHistoricalX(0, 0)
        if (dx == 0f || abs(dx) < abs(event.getY(0) - event.getHistoricalY(0, 0))) return false
        val list = owner.recyclerView
        // Only a rightward move on the first page or a leftward one on the last starts a drag.
        if (list.canScrollHorizontally(if (dx > 0f) -1 else 1)) return false
        v0_2.a = event.getPointerId(0)
        v0_2.b = list.translationX
        v0_2.c = dx > 0f
        owner.setState(owner.gestureDetector)
        return owner.gestureDetector.onSwipeMove(event)
    }

    override fun onSwipeEnd(event: MotionEvent) = false
}

class BounceBackState(private val owner: RecyclerTouchListener) : n_2 {
    override fun onStateChanged(fromState: n_2) {
        val list = owner.recyclerView
        list.animate().cancel()
        list.animate().translationX(v0_2.b).setDuration(200L).withEndAction {
            for (i in 0 until list.childCount) s0_2.a(list.getChildAt(i))
            owner.dragOffset = 0f
            owner.setState(owner.initialState)
        }
    }

    // Moves and releases during the slide back are taken, so the list does not scroll meanwhile.
    override fun onSwipeMove(event: MotionEvent) = true

    override fun onSwipeEnd(event: MotionEvent) = true
}
