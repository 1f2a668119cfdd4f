/*
 * Crops a frame to a detected box, the box kept inside the frame.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.RectF
import app.detection.ObjectDetectionHelper

object BitmapCropper {
    @JvmStatic
    fun crop(helper: ObjectDetectionHelper, bitmap: Bitmap, bounds: RectF): Bitmap {
        val left = bounds.left.toInt().coerceIn(0, bitmap.width - 1)
        val top = bounds.top.toInt().coerceIn(0, bitmap.height - 1)
        val right = bounds.right.toInt().coerceIn(left + 1, bitmap.width)
        val bottom = bounds.bottom.toInt().coerceIn(top + 1, bitmap.height)
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
    }
}
