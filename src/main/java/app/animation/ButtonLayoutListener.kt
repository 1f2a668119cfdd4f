/*
 * Update listener that copies a ValueAnimator's Int value into one layout dimension of a view on
 * each frame, either left margin, height or right margin as chosen by variant. It then requests a
 * layout so the change shows.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout

class ButtonLayoutListener(
    private val emojiButton: View,
    private val variant: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        when (variant) {
            0 -> {
                val margin = animation?.animatedValue as Int
                (emojiButton.layoutParams as? LinearLayout.LayoutParams)?.leftMargin = margin
                emojiButton.requestLayout()
            }

            1 -> {
                val height = animation?.animatedValue as Int
                emojiButton.layoutParams.height = height
                emojiButton.requestLayout()
            }

            else -> {
                val margin = animation?.animatedValue as Int
                (emojiButton.layoutParams as? LinearLayout.LayoutParams)?.rightMargin = margin
                emojiButton.requestLayout()
            }
        }
    }
}
