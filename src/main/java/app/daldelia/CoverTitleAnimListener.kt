/*
 * Drives the cover title holder's visibility from an animator: with type 0 the holder is set GONE
 * when the animation ends, and any other type sets it VISIBLE as the animation starts, so it is
 * visible throughout a showing animation.
 */
package app.daldelia

import android.animation.Animator
import android.view.View
import android.widget.LinearLayout

class CoverTitleAnimListener(
    private val coverView: DaldeLiaView2,
    private val type: Int
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator?) {
        if (this.type == 0) {
            (coverView.binding.stGroupInfoHolder as LinearLayout).visibility = View.GONE
        }
    }

    override fun onAnimationStart(animation: Animator?) {
        if (this.type != 0) {
            (coverView.binding.stGroupInfoHolder as LinearLayout).visibility = View.VISIBLE
        }
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationRepeat(animation: Animator?) {}
}
