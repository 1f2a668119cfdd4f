/*
 * One animator listener serves several screens, and kind decides both what type target is and how
 * each animator event is handled. Kind 1 drives document capture, 2 the capture overlay and its
 * isCapturing flag, 3 the selfie pose flow, and 4 a flash view on start. Any other kind treats
 * target as an ObjectAnimator that pauses on every repeat. Each branch casts target, so a kind
 * paired with the wrong target throws ClassCastException.
 */
package app.ui.custom

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.camera.SydeVioFragment
import app.kyc.capture.CaptureFragment
import app.profile.ui.SelfiePoseFragment
import app.runtime.DispatchRunnable
import app.ui.effects.FlashView
import com.airbnb.lottie.LottieAnimationView
import com.meltenia.screens.selfie.selfie_manual.SelfieCameraView
import com.meltenia.screens.selfie.selfie_pose_estimation.ui.components.OvalCameraView
import kotlin.random.Random

class AnimatorCallbackListener(
    val target: Any,
    val kind: Int
) : Animator.AnimatorListener {

    /**
     * Android also calls onAnimationEnd after a cancel, so the matching end branch runs right
     * after this one.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> Unit
            1 -> {
                Log.e("SydeVioFrag", "onAnimationCancel: ")
                val fragment = target as SydeVioFragment
                fragment.binding.previewView.visibility = View.GONE
                fragment.showCaptureView()
            }
            2 -> Unit
            // A cancelled selfie animation puts the oval back to its starting colour, resets the
            // view-model session and stops the oval's own colour animator.
            3 -> {
                Log.d("SelfiePostEstimation", "$animation canceled")
                val fragment = target as SelfiePoseFragment
                (fragment.binding.ovalCameraView as OvalCameraView).applyStartColor(fragment.ovalStartColor)
                fragment.viewModel.resetSession()
                (fragment.binding.ovalCameraView as OvalCameraView).colorAnimator?.cancel()
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> Unit
            1 -> (target as SydeVioFragment).showCaptureView()
            // isCapturing is false from the animation's start until its end, and the overlay is
            // hidden once the animation finishes.
            2 -> {
                val fragment = target as CaptureFragment
                fragment.binding.lottieAnimation.visibility = View.GONE
                fragment.isCapturing = true
            }
            3 -> {
                val fragment = target as SelfiePoseFragment
                (fragment.binding.avatarAnimationLeft as LottieAnimationView).clearAnimation()
                fragment.navigateToPreview()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            0, 1, 2, 3, 4 -> Unit
            else -> {
                val flashAnimator = target as ObjectAnimator
                flashAnimator.pause()
                Handler(Looper.getMainLooper()).postDelayed(
                    DispatchRunnable(flashAnimator, 3),
                    400,
                )
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> Unit
            1 -> {
                // The static stroke paint may be null, in which case the safe call skips it. Any
                // exception is only logged, so the visibility changes below still run.
                try {
                    (SelfieCameraView.strokePaint)?.setColor(Color.TRANSPARENT)
                } catch (e: Exception) {
                    Log.e("TAG", "invisibleCaptureView: ", e)
                }
                val fragment = target as SydeVioFragment
                fragment.binding.previewView.visibility = View.VISIBLE
                fragment.binding.overlay.visibility = View.GONE
            }
            2 -> (target as CaptureFragment).isCapturing = false
            3 -> Unit
            4 -> {
                val flashView = target as FlashView
                // Each start picks a uniform scale in [1.0, 3.0) and applies it to both axes. For
                // example, 2.4 makes the flash 2.4 times as wide and as tall.
                val scale = Random.nextDouble(1.0, 3.0)
                flashView.setScaleX(scale.toFloat())
                flashView.setScaleY(scale.toFloat())
                flashView.setVisibility(View.VISIBLE)
            }
        }
    }
}
