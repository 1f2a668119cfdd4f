/*
 * Handles a Lottie failure callback by routing it to the owner chosen by kind. Kind 0 requires a
 * SydeVioFragment and runs onAnimationFailed for any result. Any other kind casts the
 * owner to SelfiePoseFragment and goes to preview only when a throwable is present.
 */
package app.camera

import android.util.Log
import app.profile.ui.SelfiePoseFragment
import app.ui.dialog.BaseFragment
import com.airbnb.lottie.LottieListener

class ResultDispatcher(private val kind: Int, private val owner: BaseFragment) : LottieListener<Throwable> {
    override fun onResult(o: Throwable?) {
        val e = o
        // A mismatched owner type throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                val captureFragment = owner as SydeVioFragment
                captureFragment.onAnimationFailed()
            }
            else -> {
                val selfieFragment = owner as SelfiePoseFragment
                if (e != null) {
                    Log.e("SelfiePostEstimation", "Lottie exception: " + " " + e.message)
                    selfieFragment.navigateToPreview()
                }
            }
        }
    }
}
