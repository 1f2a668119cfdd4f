/*
 * Turns camera frames into upright bitmaps and writes a bitmap to a JPEG file in app-private
 * storage. rotateBitmapByOrientation reads the frame's rotationDegrees and hands the angle to
 * rotateBitmap.
 */
package app.amani.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log

import androidx.camera.core.ImageProxy as ImageAnalysisProxy
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {
    // Function to rotate the bitmap
    fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(angle) }
        // Returns a new bitmap whose width and height swap for 90 and 270 degrees. The filter flag
        // smooths the resampling.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    // Function to rotate the image based on the camera's orientation
    fun rotateBitmapByOrientation(bitmap: Bitmap, image: ImageAnalysisProxy): Bitmap {
        // Only exactly 90, 180 and 270 rotate the bitmap. A value of 0, or any other value,
        // returns the input bitmap itself.
        return when (image.imageInfo.rotationDegrees) {
            90 -> rotateBitmap(bitmap, 90f)
            180 -> rotateBitmap(bitmap, 180f)
            270 -> rotateBitmap(bitmap, 270f)
            else -> bitmap
        }
    }

    // Function to save the bitmap to a file
    fun saveBitmapToFile(bitmap: Bitmap, context: Context): File? {
        // Every call writes the same path, so each save replaces the previous Selfie.jpg. Quality
        // 100 asks for the highest JPEG quality.
        val imagePath = File(context.filesDir, "Selfie" + ".jpg")
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(imagePath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: java.lang.Exception) {
            Log.e("BitmapUtils", "Error writing bitmap", e)
            try {
                fos?.close()
            } catch (ignored: java.io.IOException) {
            }
            // On any write error the caller gets null instead of the file path.
            return null
        }
        return imagePath
    }
}
