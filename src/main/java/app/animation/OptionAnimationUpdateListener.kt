/*
 * Resizes an option's overlay on each animation frame, using the animated Int as its width while
 * its height stays fixed relative to size.
 */
package app.animation

import android.animation.ValueAnimator
import android.widget.RelativeLayout

internal class OptionAnimationUpdateListener(
    private val optionView: StoryPlayerLayout,
    private val size: Int,
    private val margin: Int,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // mode is never checked, so every value takes the else branch.
        when (mode) {
            else -> {
                // New LayoutParams are built every frame. They pin the overlay's top and start
                // edges to contentContainer, offset by margin, so the width grows from that
                // corner. For size 500 the height is (500 * 0.206f).toInt() = 103.
                optionView.getOverlayView().layoutParams =
                    RelativeLayout.LayoutParams(
                        animation!!.animatedValue as Int,
                        (size * 0.206f).toInt()
                    ).apply {
                        addRule(
                            RelativeLayout.ALIGN_TOP,
                            optionView.getContentContainer().id
                        )
                        addRule(
                            RelativeLayout.ALIGN_START,
                            optionView.getContentContainer().id
                        )
                        topMargin = margin
                        marginStart = margin
                    }
            }
        }
    }
}
