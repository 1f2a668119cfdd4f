/*
 * Takes the camera's images for the capture request in progress (currentRequest, a CameraSession):
 * each image goes to the image consumer, a failed capture to the error consumer.
 */
package imagecapture

import androidx.camera.core.ImageProxy
import capture.CaptureError

class CapturePipeline(private val onImage: (ImageProxy) -> Unit, private val onError: (CaptureError) -> Unit) {
    var currentRequest: Any? = null

    fun processImage(image: ImageProxy) = onImage(image)

    fun reportError(error: CaptureError) = onError(error)
}
