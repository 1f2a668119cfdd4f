/*
 * Kotlin forms of the widget pieces that the Kotlin layouts call but whose first-commit files are
 * Compose compiler output that javac cannot build (AvatarBoxLambda, BadgeBoxLambda,
 * RowLayoutLambda, ProfileRowLambda, BatteryIcons, SpacerComposable), each doing what its file
 * describes, and the other call forms of the bitmap text and colour helpers, which hand over to
 * BitmapText.renderTextBitmap and ColorHelper.contextColor.
 */
package app.widget

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import com.synomex.toggmobile.R

/** A 40dp rounded box; selected switches both its background and the image's tint. */
class AvatarBoxLambda(private val imageProvider: ImageProvider, private val isSelected: Boolean) {
    @Composable
    operator fun invoke() = tintedBox(imageProvider, isSelected, GlanceModifier.size(40.dp))
}

/** A 64 by 44dp rounded box; selected switches both its background and the image's tint. */
class BadgeBoxLambda(private val imageProvider: ImageProvider, private val selected: Boolean) {
    @Composable
    operator fun invoke() = tintedBox(imageProvider, selected, GlanceModifier.size(64.dp, 44.dp))
}

@Composable
private fun tintedBox(imageProvider: ImageProvider, selected: Boolean, size: GlanceModifier) {
    Box(
        modifier = size.background(if (selected) R.color.widget_highlight else R.color.widget_idle)
            .cornerRadius(8.dp).padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            provider = imageProvider,
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
            colorFilter = if (selected) ColorHelper.tintFilter else null
        )
    }
}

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

/** The battery drawable for the charge, rounded down to its step (90 and above: full). */
@Composable
fun showBatteryIcon(percentage: Int) {
    val icon = when {
        percentage >= 90 -> R.drawable.battery_full
        percentage >= 80 -> R.drawable.battery_80
        percentage >= 70 -> R.drawable.battery_70
        percentage >= 60 -> R.drawable.battery_60
        percentage >= 50 -> R.drawable.battery_50
        percentage >= 40 -> R.drawable.battery_40
        percentage >= 30 -> R.drawable.battery_30
        percentage >= 20 -> R.drawable.battery_20
        percentage >= 10 -> R.drawable.battery_10
        percentage >= 5 -> R.drawable.battery_5
        else -> R.drawable.battery_empty
    }
    Image(
        provider = ImageProvider(icon),
        contentDescription = null,
        modifier = GlanceModifier.height(16.dp).fillMaxWidth(),
        contentScale = ContentScale.FillBounds
    )
}

/** A rounded bar width dp wide and 12dp tall; like its first-commit form it starts from an empty modifier. */
@Composable
fun PlaceholderBar(modifier: GlanceModifier?, width: Int) {
    Spacer(GlanceModifier.size(width.dp, 12.dp).background(R.color.widget_highlight).cornerRadius(21.dp))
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
