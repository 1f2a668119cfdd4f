/*
 * Told by CameraX how saving a still to file went: kind 14 passes the file to the camera screen
 * (its CaptureCallback), or null when the save failed.
 */
package app.imaging

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.File

class CaptureCallback(val kind: Int, val owner: Any?, val file: File, val deleteOnError: Boolean) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        (owner as app.camera.CaptureCallback).onFileCaptured(file)
    }

    override fun onError(exception: ImageCaptureException) {
        if (deleteOnError) file.delete()
        (owner as app.camera.CaptureCallback).onFileCaptured(null)
    }
}

// The options that save a still to the given file.
fun fileOutputOptions(file: File): ImageCapture.OutputFileOptions = ImageCapture.OutputFileOptions.Builder(file).build()
