/*
 * Draws the home widget's header, the two-line prompt to turn on the smart device, into a bitmap:
 * English when the language code is "en", Turkish otherwise, in the given packed colour.
 */
package app.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object ImageGenerator {
    fun renderImageHeader(title: String, value: Long): Bitmap {
        val lines = if (title == "en") listOf("Open Velora and enable", "the Smart Device")
        else listOf("Velora’u açın ve", "Akıllı Cihazım’ı etkinleştirin")
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 28f
            color = Color(value.toULong()).toArgb()
        }
        val lineHeight = paint.descent() - paint.ascent()
        val width = lines.maxOf { paint.measureText(it) } + 4f
        val bitmap = Bitmap.createBitmap(width.toInt(), (lineHeight * lines.size).toInt() + 4, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        lines.forEachIndexed { i, line -> canvas.drawText(line, 2f, i * lineHeight - paint.ascent(), paint) }
        return bitmap
    }
}
