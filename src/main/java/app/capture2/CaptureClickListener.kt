/*
 * The capture tap of a CameraX camera screen (kind 8: KycCameraFragment): takes a still with the
 * screen's ImageCapture into a new file in the app's cache and hands the file to the screen's
 * onFileCaptured (null when the capture failed).
 */
package app.capture2

import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import app.dispatch5.KycCameraFragment
import java.io.File

class CaptureClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = owner as KycCameraFragment
        val capture = fragment.imageCapture ?: return
        val file = File.createTempFile("JPEG_", ".jpg", fragment.requireContext().externalCacheDir)
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(fragment.requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) = fragment.onFileCaptured(file)

                override fun onError(exception: ImageCaptureException) = fragment.onFileCaptured(null)
            }
        )
    }
}
