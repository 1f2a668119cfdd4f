/*
 * Takes each value of the oval's colour animation as the oval colour of the selfie overlay.
 */
package app.facedetection

import android.animation.ValueAnimator
import com.meltenia.screens.selfie.selfie_pose_estimation.ui.components.OvalCameraView

class OvalUpdateListener : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        OvalCameraView.setOvalColor(animation.animatedValue as Int)
    }
}
