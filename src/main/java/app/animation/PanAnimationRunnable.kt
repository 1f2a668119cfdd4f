/*
 * Mode 0 builds an endless back-and-forth ObjectAnimator that slides the owner's content view
 * across its overflow, then stores and starts it. Modes 1 and above call onLayerLoadFailed;
 * BitmapLoadListener posts these to the main thread.
 */
package app.animation

import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import app.ui.custom.AnimatorCallbackListener
import com.fentavio.peltedor.PeltedorLayoutDirection

/**
 * Mode 0 starts the back-and-forth pan over oversized media; other modes report a failed load.
 */
class PanAnimationRunnable(
    val owner: MediaStoryItemView,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                owner.animator = if (owner.orientation == Orientation.HORIZONTAL) {
                    // In left-to-right layouts the content moves left by its overflow, otherwise
                    // right. For example, content 1500 wide in a 1080-wide view at x 0 targets
                    // -420.
                    val targetX = if (owner.layoutHost.layoutDirection == PeltedorLayoutDirection.LTR)
                        owner.contentView.x - (owner.contentView.width - owner.width)
                    else
                        owner.contentView.x + (owner.contentView.width - owner.width)

                    ObjectAnimator.ofFloat(owner.contentView, "x", targetX)
                } else {
                    ObjectAnimator.ofFloat(owner.contentView, "y", owner.contentView.y - (owner.contentView.height - owner.height))
                }

                owner.animator?.apply {
                    // Each pass takes 3 s after a 0.4 s start delay and reverses forever, so the
                    // animator runs until it is cancelled elsewhere.
                    duration = 3000L
                    repeatMode = ObjectAnimator.REVERSE
                    repeatCount = ObjectAnimator.INFINITE
                    startDelay = 400L
                    interpolator = AccelerateDecelerateInterpolator()
                    addListener(AnimatorCallbackListener(this, 5))
                    start()
                }
            }

            1 -> {
                owner.onLayerLoadFailed()
            }

            else -> {
                owner.onLayerLoadFailed()
            }
        }
    }
}
