/*
 * Takes a document camera screen's analysis frames (kind 0: DocumentCropFragment). Frames pass by
 * until the capture tap sets the screen's isProcessing; the next frame is then turned upright,
 * cut to the crop frame (the whole frame when the screen shows none), written to a new JPEG file
 * and handed to the screen's showDocumentCropper.
 */
package app.camera

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.amani.helpers.BitmapUtils
import java.io.File
import java.io.FileOutputStream

class CameraCallback(val kind: Int, val fragment: DocumentCropFragment, val activity: Activity) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        if (!fragment.isProcessing) {
            image.close()
            return
        }
        fragment.isProcessing = false
        val frame = BitmapUtils.rotateBitmapByOrientation(image.toBitmap(), image)
        image.close()
        val document = crop(frame)
        val file = File.createTempFile("JPEG_", ".jpg", activity.externalCacheDir)
        FileOutputStream(file).use { document.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        activity.runOnUiThread { fragment.showDocumentCropper(file) }
    }

    // The crop frame's rectangle, scaled from the view to the frame.
    private fun crop(frame: Bitmap): Bitmap {
        val cropper = fragment.binding?.cropperView ?: return frame
        if (cropper.visibility != View.VISIBLE || cropper.width == 0 || cropper.height == 0) return frame
        val rect = cropper.cropRect()
        val sx = frame.width / cropper.width.toFloat()
        val sy = frame.height / cropper.height.toFloat()
        val left = (rect.left * sx).toInt().coerceIn(0, frame.width - 1)
        val top = (rect.top * sy).toInt().coerceIn(0, frame.height - 1)
        val width = (rect.width() * sx).toInt().coerceIn(1, frame.width - left)
        val height = (rect.height() * sy).toInt().coerceIn(1, frame.height - top)
        return Bitmap.createBitmap(frame, left, top, width, height)
    }
}
