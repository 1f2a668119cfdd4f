/*
 * Copies measured view sizes into custom drawing views on each global layout pass, with kind
 * choosing the owner: 0 a DocumentCropFragment, otherwise a SelfiePoseFragment. Because it runs
 * after layout, the widths and heights it reads are measured values, and they are refreshed
 * whenever layout changes.
 */
package app.camera

import android.view.ViewTreeObserver
import androidx.camera.view.PreviewView
import app.helpers.CropDimensions
import app.profile.ui.SelfiePoseFragment
import com.meltenia.screens.selfie.selfie_pose_estimation.ui.components.OvalCameraView
import app.ui.dialog.BaseFragment

class PreviewLayoutListener(private val kind: Int, private val owner: BaseFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val cropFragment = owner as DocumentCropFragment
                val cropperBinding = cropFragment.binding
                val version = cropFragment.version
                // version and its aspectRatio must be non-null, or the !! throws during layout.
                val aspectRatio: Number? = version!!.aspectRatio
                val doubleValue: Double = aspectRatio!!.toDouble()
                val widthBinding = cropFragment.binding
                val width = widthBinding!!.rootLayout.width
                val cropper = cropperBinding!!.cropperView
                cropper!!.aspectRatio = doubleValue
                cropper.viewWidth = width

                val cropBinding = cropFragment.binding
                val heightBinding = cropFragment.binding
                val height = heightBinding!!.rootLayout.height
                val bottomBinding = cropFragment.binding!!
                // The crop area is the container minus the bottom bar, e.g. a 1600 px container
                // with a 200 px bar gives cropHeight 1400.
                val cropHeight = height - bottomBinding.bottomBar.height
                val margin: Int = CropDimensions.margin

                val cropper1 = cropBinding!!.cropperView
                cropper1!!.cropHeight = cropHeight
                cropper1.cropMargin = margin
                // invalidate redraws the cropper with the new values.
                cropper1.invalidate()
            }
            else -> {
                val selfieFragment = owner as SelfiePoseFragment
                val binding = selfieFragment.binding
                val ovalStartColor = selfieFragment.ovalStartColor
                // The colour is set through a call on the OvalCameraView class itself rather than
                // on this instance.
                OvalCameraView.setOvalColor(ovalStartColor)
                val ovalcameraView = binding!!.ovalCameraView as OvalCameraView
                // The oval view takes the preview view's height and width before it redraws.
                ovalcameraView.getHeight = (binding.previewView as PreviewView).height
                ovalcameraView.getWidth = (binding.previewView as PreviewView).width
                ovalcameraView.invalidate()
            }
        }
    }
}
