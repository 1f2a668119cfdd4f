/*
 * Scrolls a list by itself while a touch rests near its edge: the ramp gives the speed over time
 * (up over rampUpDuration, down over rampDownDuration after stopTime), and each frame scrolls by
 * it. The target view gets one cancel when the scrolling takes over its touch.
 */
package scroll

import android.view.View
import android.widget.ListView

class ListAutoScroller(val listView: ListView, val targetView: View) {
    var animating = false
    var needsReset = false
    var needsCancel = false
    val ramp = Ramp()

    fun shouldAnimate() = ramp.targetVelocity != 0f && listView.canScrollList(if (ramp.targetVelocity > 0) 1 else -1)

    class Ramp {
        var startTime = Long.MIN_VALUE
        var stopTime = 0L
        var deltaTime = 0L
        var stopValue = 0f
        var rampUpDuration = 500
        var rampDownDuration = 500
        var targetVelocity = 0f

        // 0 before the start, up to 0.5 while ramping up, then from the stop value on to 1
        // while ramping down.
        fun valueAt(now: Long): Float = when {
            now < startTime -> 0f
            stopTime < 0 || now < stopTime -> 0.5f * ((now - startTime) / rampUpDuration.toFloat()).coerceIn(0f, 1f)
            else -> (1 - stopValue) + stopValue * ((now - stopTime) / rampDownDuration.toFloat()).coerceIn(0f, 1f)
        }
    }
}
