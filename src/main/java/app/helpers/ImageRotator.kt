/*
 * Turns a bitmap by the given angle in degrees (a photo upright by its EXIF orientation).
 */
package app.helpers

import android.graphics.Bitmap
import android.graphics.Matrix

object ImageRotator {
    @JvmStatic
    fun rotate(bitmap: Bitmap, angle: Float): Bitmap {
        if (angle == 0f) return bitmap
        val matrix = Matrix().apply { postRotate(angle) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
