/*
 * Kotlin forms of the widget pieces that the Kotlin layouts call but whose first-commit files are
 * Compose compiler output not yet in the build (RowLayoutLambda, ProfileRowLambda), each doing
 * what its file describes, and the other call forms of the bitmap text and colour helpers, which
 * hand over to BitmapText.renderTextBitmap and ColorHelper.contextColor.
 */
package app.widget

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize

/** The fallback card's rows: the toolbar, the centred badge, and the sign-in row at the bottom. */
class RowLayoutLambda(
    private val widget: VehicleWidget,
    private val context: Context,
    private val languageCode: String
) {
    @Composable
    operator fun invoke() {
        Row(modifier = GlanceModifier.fillMaxSize()) { ToolbarRow(this) }
        Row(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically
        ) { BadgeRow(this) }
        Row(modifier = GlanceModifier.fillMaxSize(), verticalAlignment = Alignment.Bottom) {
            LoginRowContent(widget, context, languageCode).invoke(this)
        }
    }
}

/** The status card's rows: the status bar on top, the vehicle in the middle, the figures below. */
class ProfileRowLambda(
    private val widget: VehicleWidget,
    private val context: Context,
    private val fetchError: Boolean,
    private val bitmap: Bitmap,
    private val textColor: Long,
    private val distance: String,
    private val vehicleName: String,
    private val languageCode: String,
    private val preferences: SharedPreferences,
    private val charging: Boolean,
    private val range: String,
    private val percentage: String
) {
    @Composable
    operator fun invoke() {
        Row(modifier = GlanceModifier.fillMaxSize(), verticalAlignment = Alignment.Top) {
            VehicleStatusBar(textColor, context, distance, fetchError).invoke(this)
        }
        Row(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically
        ) { VehicleImageRow(bitmap).invoke(this) }
        Row(modifier = GlanceModifier.fillMaxSize(), verticalAlignment = Alignment.Bottom) {
            WidgetContent3(widget, context, preferences, charging, vehicleName, textColor, languageCode, percentage, range)
                .invoke(this)
        }
    }
}

/** Letter spacing given in sp, as the share of the font size that the paint takes. */
private fun emOf(letterSpacing: Float, fontSize: TextUnit) = (letterSpacing / fontSize.value).sp

@Composable
internal fun BitmapText.renderTextBitmap(
    text: String,
    fontId: Int,
    fontSizeSp: TextUnit,
    modifier: GlanceModifier = GlanceModifier,
    textColor: Long,
    letterSpacing: Float = 0f,
    lineSpacing: Float,
    heightPx: Float
) = renderTextBitmap(
    text = text, textColor = fontId, fontSize = fontSizeSp, modifier = modifier,
    color = Color(textColor.toULong()), letterSpacing = emOf(letterSpacing, fontSizeSp),
    additionalHeight = 10f + lineSpacing, boxWidth = heightPx
)

/** Text as wide as the widget at most; the font file carries the weight. */
@Composable
fun renderTextBitmap(
    text: String,
    fontId: Int,
    fontSize: TextUnit,
    modifier: GlanceModifier = GlanceModifier,
    color: Long,
    letterSpacing: Float = 0f,
    lineHeight: Float = 0f,
    fontWeight: Float
) = BitmapText.renderTextBitmap(
    text = text, textColor = fontId, fontSize = fontSize, modifier = modifier,
    color = Color(color.toULong()), letterSpacing = emOf(letterSpacing, fontSize),
    additionalHeight = 10f + lineHeight,
    boxWidth = LocalSize.current.width.value * LocalContext.current.resources.displayMetrics.density
)

@Composable
fun BitmapText(text: String, fontResId: Int, fontSize: TextUnit, color: Long, maxWidth: Float) =
    BitmapText.renderTextBitmap(
        text = text, textColor = fontResId, fontSize = fontSize, color = Color(color.toULong()), boxWidth = maxWidth
    )

fun Context.colorFromContext(colorRes: Int): Long = ColorHelper.contextColor(this, colorRes)
