/*
 * Update listener that blends a GradientDrawable's fill from a start to a target ARGB colour as a
 * ValueAnimator runs, by applying ArgbEvaluator to the animated fraction. Every variant value
 * takes the same path, and a null drawable makes each update do nothing.
 */
package app.animation

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable

class ColorTransitionListener(
    private val argb: ArgbEvaluator,
    private val shapeStartColor: Int,
    private val shapeTargetColor: Int,
    private val backgroundView: GradientDrawable?,
    private val variant: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (variant) {
            // At fraction 0 the start colour is set, and at 1 the target colour.
            0 -> backgroundView?.setColor(
                argb.evaluate(
                    animation.animatedFraction, shapeStartColor, shapeTargetColor
                ) as Int
            )

            1 -> backgroundView?.setColor(
                argb.evaluate(
                    animation.animatedFraction, shapeStartColor, shapeTargetColor
                ) as Int
            )

            else -> backgroundView?.setColor(
                argb.evaluate(
                    animation.animatedFraction, shapeStartColor, shapeTargetColor
                ) as Int
            )
        }
    }
}
