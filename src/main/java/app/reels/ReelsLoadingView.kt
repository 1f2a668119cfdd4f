/*
 * A loading placeholder that inflates a layout with image, arrow and shimmer views and gives the
 * arrow a rounded background during init. A missing view makes construction throw a
 * NullPointerException naming its resource. Animation runs only after startAnimations is called:
 * the arrow tilts and rises in a reversing loop while the shimmer sweeps and fades, and all of it
 * runs under one outer animator set.
 */
package app.reels

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindings.LayoutBinding
import app.amani.helpers.BackgroundFactory
import androidx.viewbinding.ViewBindings
import app.display.ScreenMetrics

class ReelsLoadingView(
    context: Context,
) : FrameLayout(context) {

    val binding: LayoutBinding

    /**
     * Kept as a field so both nested sets are started together by a single start call.
     */
    val animatorSet = AnimatorSet()


    init {
        val view = LayoutInflater.from(context).inflate(2131559266, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362209) ?: missingView(2131362209)
        val arrowView = ViewBindings.findChildViewById<ImageView>(view, 2131362440) ?: missingView(2131362440)
        val shimmerView = ViewBindings.findChildViewById<ImageView>(view, 2131362442) ?: missingView(2131362442)
        val layout = view as ConstraintLayout
        binding = LayoutBinding(layout, imageView, arrowView, shimmerView)
        addView(layout)
        // 16 dp converted to pixels and used for all four corners.
        val cornersRadiusForArrow = ScreenMetrics.dpToPx(16)
        arrowView.background = BackgroundFactory.roundedBackground(
            this,
            Color.parseColor("#33FFFFFF"),
            cornersRadiusForArrow,
            cornersRadiusForArrow,
            cornersRadiusForArrow,
            cornersRadiusForArrow,
            Color.parseColor("#FFFFFF"),
            10,
        )
    }

    fun startAnimations() {
        // With REVERSE, each 500 ms pass swings back, so the arrow tilts from 0 to 15 degrees and
        // back in a 1000 ms cycle.
        val rotateAnim = ObjectAnimator.ofFloat(binding.arrowView,"rotation",0f,15f).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            duration = 500
        }

        val moveAnim = ObjectAnimator.ofFloat(binding.arrowView,"translationY",0f,-100f).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            duration = 500
        }

        // Keyframes 0, -200, 200, 0 px over 1000 ms move the shimmer up, then down past rest, then
        // back. Because it ends where it began, the default restart mode loops without a jump.
        val shimmerMoveAnim = ObjectAnimator.ofFloat(binding.shimmerView,"translationY", 0f, -200f,200f,0f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
        }

        // Alpha keyframes share the move's timing, so the shimmer fades out while rising to -200,
        // stays hidden through the sweep to 200, and fades back in on its return to 0.
        val shimmerAlphaAnim = ObjectAnimator.ofFloat(binding.shimmerView,"alpha",1f,0f,0f,1f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
        }

        val shimmerAnimSet = AnimatorSet().apply {
            playTogether(shimmerMoveAnim,shimmerAlphaAnim)
        }

        val arrowAnimSet = AnimatorSet().apply {
            playTogether(rotateAnim,moveAnim)
        }

        animatorSet.apply {
            playTogether(shimmerAnimSet,arrowAnimSet)
        }

        animatorSet.start()
    }
}
