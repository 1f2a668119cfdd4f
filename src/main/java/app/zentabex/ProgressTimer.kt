/*
 * Runs a story's progress from a position (ms) to its duration (7000 ms when it has none),
 * reporting the position as it goes; cancel stops it where it is.
 */
package app.zentabex

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.dorralix.Story2

class ProgressTimer(private val onProgress: (Long) -> Unit) {
    var story: Story2? = null
    private var animator: ValueAnimator? = null

    fun start(duration: Long?, from: Long) {
        cancel()
        val total = duration ?: 7000L
        animator = ValueAnimator.ofFloat(from.toFloat(), total.toFloat()).apply {
            this.duration = (total - from).coerceAtLeast(0L)
            interpolator = LinearInterpolator()
            addUpdateListener { onProgress((it.animatedValue as Float).toLong()) }
            start()
        }
    }

    fun cancel() {
        animator?.cancel()
        animator = null
    }
}
