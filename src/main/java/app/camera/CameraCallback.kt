/*
 * Told the file a camera screen's still was saved to (null when it could not be saved).
 */
package app.camera

import java.io.File

interface CameraCallback {
    fun onFileCaptured(photoFile: File?)
}
