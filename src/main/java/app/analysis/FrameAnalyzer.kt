/*
 * Takes the automatic document capture's camera frames (kind 16: SydeVioFragment). Once the view
 * model has its object detector and no frame is being analysed, the frame, turned upright, goes
 * to the detector's executor as a DetectionTask; the others are dropped.
 */
package app.analysis

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.amani.helpers.BitmapUtils
import app.camera.SydeVioFragment
import app.capture.DetectionTask

class FrameAnalyzer(val fragment: SydeVioFragment, val kind: Int) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        val helper = fragment.viewModel.detector
        if (helper == null || helper.isProcessing) {
            image.close()
            return
        }
        val frame = BitmapUtils.rotateBitmapByOrientation(image.toBitmap(), image)
        image.close()
        helper.executor?.execute(DetectionTask(helper, frame, System.currentTimeMillis(), 2))
    }
}
