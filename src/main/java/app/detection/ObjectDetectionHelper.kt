/*
 * The document capture's TensorFlow Lite object detector and its state: the detector, the
 * executor its frames run on, how the document lies in the frame (captureMode), the callback that
 * leads back to the capture's view model, the frame being analysed and whether one is.
 */
package app.detection

import android.graphics.Bitmap
import app.cache.ui.ViewStateWrapper
import org.tensorflow.lite.task.vision.detector.ObjectDetector
import java.util.concurrent.ThreadPoolExecutor

class ObjectDetectionHelper {
    lateinit var detector: ObjectDetector
    var executor: ThreadPoolExecutor? = null
    var captureMode: DeviceOrientation = DeviceOrientation.PORTRAIT
    lateinit var callBack: ViewStateWrapper
    var bitmap: Bitmap? = null
    @Volatile
    var isProcessing: Boolean = false

    companion object {
        /** A sure enough detection whose box has the document's shape (within 15%). */
        @JvmStatic
        fun isValid(result: app.model.DetectionResult, mode: ValidationMode): Boolean {
            val width = result.bounds.width()
            val height = result.bounds.height()
            if (result.confidence < 0.5f || width <= 0f || height <= 0f) return false
            val ratio = maxOf(width, height) / minOf(width, height)
            return Math.abs(ratio - mode.aspectRatio) <= 0.15f * mode.aspectRatio
        }
    }
}
