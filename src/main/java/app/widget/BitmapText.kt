/*
 * Draws a string into a bitmap with Android's text APIs and shows it as a Glance Image, which lets
 * widget text use a font resource and letter spacing. The text is ellipsized to boxWidth, then
 * measured. A bitmap is sized to the measurement and the text is drawn at a baseline offset. The
 * bitmap becomes the image's provider.
 */
package app.widget

import android.graphics.Bitmap
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext

internal object BitmapText {
    @Composable
    @JvmName("renderTextBitmap")
    fun renderTextBitmap(
        text: String,
        textColor: Int,
        fontSize: TextUnit,
        modifier: GlanceModifier = GlanceModifier,
        color: Color,
        letterSpacing: TextUnit = 0.01.sp,
        additionalHeight: Float = 10f,
        fontVerticalOffset: Float = 10f,
        boxWidth: Float
    ) {
        val context = LocalContext.current
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            // Converts the sp value to pixels with the device display metrics. For example, 14 sp
            // at a scale of 2.0 gives 28 px.
            setTextSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    fontSize.value,
                    context.resources.displayMetrics
                )
            );

            this.color = color.toArgb();
            textAlign = Paint.Align.LEFT;
            this.letterSpacing = letterSpacing.value;
            // textColor is passed as a font resource id for the typeface, while the color
            // parameter sets the paint colour.
            typeface = ResourcesCompat.getFont(context, textColor);
        }
        // ascent() is negative above the baseline, so negating it gives the pixel distance from
        // the top of the glyphs to the baseline.
        val ascent: Float = -paint.ascent();
        // Text wider than boxWidth pixels at this paint is cut at the end and ends with an
        // ellipsis. Shorter text is kept as it is.
        val ellipsizedText = TextUtils.ellipsize(
            text,
            paint,
            boxWidth,
            TextUtils.TruncateAt.END
        ).toString()
        // Width is the measured width of the ellipsized text plus 5 px. Because of this margin the
        // bitmap width is never zero.
        val textWidth = paint.measureText(ellipsizedText) + 5.0f
        // Height is ascent plus descent plus additionalHeight. With the default of 10, text with
        // an ascent of 30 and a descent of 8 gives 48 px.
        val textHeight = ascent + paint.descent() + additionalHeight
        val bitmap =
            Bitmap.createBitmap(textWidth.toInt(), textHeight.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        // The baseline is drawn at ascent + fontVerticalOffset. With both defaults at 10, the text
        // moves 10 px down into the extra height.
        canvas.drawText(ellipsizedText, 0.0f, ascent + fontVerticalOffset, paint)
        Image(
            provider = ImageProvider(bitmap),
            contentDescription = null,
            modifier = modifier
        )
    }
}
