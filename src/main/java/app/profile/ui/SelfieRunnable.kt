/*
 * Runs one of three actions on the selfie pose fragment, chosen by `kind`. Kind 0 marks the face
 * as not found. Kind 1 styles the title and the oval and pushes the title to the hosting activity.
 * Any other kind copies the current preview frame into the detector. SelfieCallbacks posts kinds 0
 * and 2 with `runOnUiThread`.
 */
package app.profile.ui

import android.content.res.Resources
import android.graphics.Color
import facemodel.PoseStatus
import com.meltenia.screens.kyc.view.KYCStepsActivity
import com.meltenia.screens.selfie.selfie_pose_estimation.ui.components.OvalCameraView

class SelfieRunnable(
    private val owner: SelfiePoseFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> owner.viewModel.getFaceStatus().setValue(PoseStatus.NOT_FOUND)
            1 -> owner.run {
                val oppositeColor = appFontColor
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                // A tenth of the physical screen height, so a 2000 px screen gives 200. That fails
                // the check below and keeps the existing size; only screens under 400 px tall are
                // resized.
                val sizeTitle = screenHeight / 10
                binding.instructionText.setTextColor(Color.parseColor(oppositeColor))
                if (sizeTitle < 40)
                    binding.instructionText.setTextSize(sizeTitle.toFloat())
                val color = ovalStartColor
                OvalCameraView.setOvalColor(color)
                (requireContext() as KYCStepsActivity).setStatusText(title)
            }
            else -> owner.run {
                // A null preview bitmap, or a null `permissionHelper`, leaves the detector's
                // bitmap unchanged.
                binding.previewView.bitmap?.let {
                    if (permissionHelper != null)
                        permissionHelper!!.detector.inputBitmap = it
                }
            }
        }
    }
}
