/*
 * Runs a loading effect when tapped. It starts an endless linear rotation of `spinnerView` at one
 * turn per 1000 ms. It also animates an integer from `widthView`'s current measured width to
 * `width` over 200 ms, and `AnimatorUpdateHandler` with mode 1 applies each step. Both animator
 * sets are stored on the panel, so the infinite spinner can be reached after this method returns.
 */
package app.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.daldelia.AnimatorUpdateHandler

class ExpandAnimationClickListener(
    val panel: CommentInputPanel,
    val width: Float
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val start = panel.widthView.measuredWidth
        val spinSet = AnimatorSet()
        // With a single value, the animation runs from the view's current rotation up to 360
        // degrees on each repeat.
        val spinAnimator = ObjectAnimator.ofFloat(panel.spinnerView, "rotation", 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        spinSet.play(spinAnimator)
        spinSet.duration = 1000L
        spinSet.start()
        panel.spinSet = spinSet
        val expandSet = AnimatorSet()
        // The fractional part of `width` is dropped. For example, a start of 120 and a `width` of
        // 300.7 animate from 120 to 300.
        val expandAnimator = ValueAnimator.ofInt(start, width.toInt()).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(AnimatorUpdateHandler(panel, 1))
        }
        expandSet.play(expandAnimator)
        expandSet.duration = 200L
        expandSet.addListener(ReactionAnimatorListener(panel, 1))
        expandSet.addListener(ReactionAnimatorListener(panel, 0))
        expandSet.start()
        panel.expandSet = expandSet
    }
}
