/*
 * Hears the result of a camera capture.
 */
package camera

import androidx.camera.core.impl.CameraCaptureResult

interface ResultCallback {
    fun onResult(cameraResult: CameraCaptureResult)
}
