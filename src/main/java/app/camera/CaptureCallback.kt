/*
 * Told the file a CameraX camera screen's still was saved to (null when it could not be saved).
 * (KycCameraFragment's import named it app.camera.CameraCallback, which is the document camera's
 * frame analyzer, another class.)
 */
package app.camera

import java.io.File

interface CaptureCallback {
    fun onFileCaptured(photoFile: File?)
}
