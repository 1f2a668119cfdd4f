/*
 * Applies each animation frame to an untyped target according to kind: 0 scales the avatar, 1 sets
 * the input field's width, 2 recolors a drawable, and any other value redraws the parent of a
 * referenced view. The target is cast to the type that kind expects, so a target of the wrong type
 * throws ClassCastException on the first frame.
 */
package app.daldelia

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.animation.CommentInputPanel
import app.capture2.ViewReference
import app.redraw.InvalidationHost

/**
 * Applies animated values to the target chosen by [kind]: avatar scale, panel width,
 * drawable color, or a redraw of the host view's parent.
 */
class AnimatorUpdateHandler(
    val target: Any?,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Always passes kind 3, so frames take the else branch and invalidate through the host.
     */
    constructor(target: InvalidationHost, view: View) : this(target, 3)

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {

            0 -> {
                with(target as DaldeLiaView2) {
                    val scale = animator.animatedValue as Float
                    getAvatarView().scaleX = scale
                    getAvatarView().scaleY = scale
                }
            }

            1 -> {
                with(target as CommentInputPanel) {
                    val width = animator.animatedValue as Int
                    inputField().layoutParams.width = width
                    // Changing layoutParams alone does not re-measure the field, so each frame
                    // must request layout for the new width to appear.
                    inputField().requestLayout()
                }
            }
            2 -> {
                // A null drawable is allowed and simply skipped.
                val drawable = target as GradientDrawable?
                drawable?.setColor(animator.animatedValue as Int)
            }

            else -> {
                // The host's target must itself be a ViewReference whose view is attached, since
                // its parent is cast to View.
                val animationHolder = target as InvalidationHost
                val pbImpl =
                    animationHolder.target as ViewReference
                (pbImpl.view.parent as View).invalidate()
            }
        }
    }
}
