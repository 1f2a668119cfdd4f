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
}
