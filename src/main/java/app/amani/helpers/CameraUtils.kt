/*
 * Holds camera preview helpers. chooseOptimalSize picks a preview resolution with a target aspect
 * ratio. configureTransform builds the matrix that maps the preview buffer onto the view for the
 * current display rotation. encodeFileToBase64 turns a file into Base64 text. The size chosen by
 * the first method is the kind of value the second takes as mPreviewSize.
 */
package app.amani.helpers

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Base64
import android.util.Log
import android.util.Size
import android.view.Surface

import app.dispatch2.SortComparator
import app.io.FileBytes
import java.io.File
import java.util.Collections

object CameraUtils {

    fun chooseOptimalSize(
        choices: Array<Size>,
        width: Int,
        height: Int,
        maxWidth: Int,
        maxHeight: Int,
        aspectRatio: Size
    ): Size {

        // Collect the supported resolutions that are at least as big as the preview Surface
        val bigEnough = ArrayList<Size>()

        // Collect the supported resolutions that are smaller than the preview Surface
        val notBigEnough = ArrayList<Size>()

        val w = aspectRatio.width
        val h = aspectRatio.height

        for (option in choices) {
            // An option qualifies only if it fits within the max bounds and has exactly the target
            // ratio under integer math. With aspectRatio 4:3, 1280x960 passes because 1280*3/4 =
            // 960, but 1280x720 fails.
            if (option.width <= maxWidth && option.height <= maxHeight &&
                option.height == option.width * h / w
            ) {
                if (option.width >= width && option.height >= height) {
                    bigEnough.add(option)
                } else {
                    notBigEnough.add(option)
                }
            }
        }

        // Pick the smallest of those big enough. If there is no one big enough, pick the
        // largest of those not big enough.
        return if (bigEnough.size > 0) {
            Collections.min(
                bigEnough, SortComparator(8)
            )
        } else if (notBigEnough.size > 0) {
            Collections.max(
                notBigEnough, SortComparator(8)
            )
        } else {
            Log.e("tag", "Couldn't find any suitable preview size")
            // When no option has the right ratio, the method falls back to the last entry of
            // choices. An empty array throws here.
            choices[choices.size - 1]
        }
    }



    fun configureTransform(
        viewWidth: Int,
        viewHeight: Int, mPreviewSize: Size,
        context: Activity
    ): Matrix {
        val rotation = context.windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // The buffer rectangle takes the preview height as its width, matching the preview's
        // orientation when the display is turned a quarter.
        val bufferRect = RectF(0f, 0f, mPreviewSize.height.toFloat(), mPreviewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            // Scales by the larger ratio so the preview covers the whole view and the overflow is
            // cropped. A 1080x1920 view with a 1440x1080 preview gives max(1920/1080, 1080/1440) =
            // 1.78.
            val scale = Math.max(
                viewHeight.toFloat() / mPreviewSize.height,
                viewWidth.toFloat() / mPreviewSize.width
            )
            matrix.postScale(scale, scale, centerX, centerY)
            // ROTATION_90 is 1 and ROTATION_270 is 3, so 90 * (rotation - 2) gives -90 and 90
            // degrees respectively.
            matrix.postRotate(90 * (rotation - 2).toFloat(), centerX, centerY)
        } else if (Surface.ROTATION_180 == rotation) {
            // An upside-down display needs only a half turn. ROTATION_0 leaves the identity
            // matrix.
            matrix.postRotate(180f, centerX, centerY)
        }
        return matrix
    }

    /**
     * Reads the whole file into memory and encodes it with Base64.DEFAULT, which inserts line
     * breaks. On OutOfMemoryError or any other exception the result is an empty string, the same
     * as for an empty file.
     */
    fun encodeFileToBase64(file: File): String {
        var base64: String = ""
        try {
            val bytes = FileBytes.readAll(file)
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return base64
        } catch (e: Exception) {
            e.printStackTrace()
            return base64
        }
        return base64
    }

    /**
     * Writes the bitmap into file as a JPEG at full quality; a null file is skipped.
     */
    fun saveBitmapToFile(bitmap: Bitmap, file: File?) {
        file ?: return
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
}
