/*
 * Told by CameraController once a still has been saved to its photo file, or that the camera is
 * to be set up again.
 */
package app.camera

import java.io.File

interface LocalDataEntry {
    fun onPhotoCaptured(photoFile: File?)

    fun onRetryCamera()
}
