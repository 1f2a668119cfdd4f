/*
 * Handles animator updates in one of two ways, chosen by mode. Modes 0 and 1 turn an animated
 * integer into small horizontal scrolls of a StoryRecyclerView and keep the last applied value in
 * a shared IntRef. Other modes push an animated float into an AnimatedProgressView until its frame
 * countdown runs out, then report idleness to a ClickEmitter.
 */
package app.story.ui

import android.animation.ValueAnimator
import app.cache.ui.ClickEmitter
import app.ui.custom.AnimatedProgressView
import kotlin.jvm.internal.Ref

internal class AnimatorUpdateHandler(
    private val mode: Int,
    private val target: Any,
    private val owner: Any,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0, 1 -> {
                val ref = target as Ref.IntRef
                val rv = owner as StoryRecyclerView
                val animatedIntValue = (animator.animatedValue as Int)
                // Scrolls only by the change since the last update. With ref at 40 and a value of
                // 65, the view moves 25 and ref becomes 65. If ref does not start at the
                // animator's first value, the first update scrolls by that gap.
                if (animatedIntValue - ref.element != 0) {
                    rv.scrollBy(animator.animatedValue as Int - ref.element, 0)
                    ref.element = animator.animatedValue as Int
                }
            }
            else -> {
                val storyView = target as AnimatedProgressView
                val cbs = owner as ClickEmitter
                if (storyView.isAnimating) {
                    storyView.animationValue = animator.animatedValue as Float
                    // Count down the remaining frames; stop animating once they run out
                    if (storyView.remainingFrames >= 0f) {
                        storyView.remainingFrames = storyView.remainingFrames - 1f
                    } else {
                        // With remainingFrames at 2, three updates bring it down to -1, and the
                        // fourth clears isAnimating. Each of those updates still applies its value
                        // and invalidates.
                        storyView.isAnimating = false
                    }
                    storyView.invalidate()
                } else {
                    // onIdle runs on every update after the animation stops, not just once.
                    cbs.onIdle()
                }
            }
        }
    }
}
