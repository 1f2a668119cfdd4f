/*
 * Widget pieces that no first-commit file holds: LogoRow's brand label, the content lambda that
 * the Java pieces hand to Glance layouts, and the other call forms of the bitmap text and colour
 * helpers, which hand over to BitmapText.renderTextBitmap and ColorHelper.contextColor.
 */
package app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import com.synomex.toggmobile.R

/** The brand name beside LogoRow's small logo, in the sign-in row's brand style. */
@Composable
fun LogoLabel(modifier: GlanceModifier?) = BitmapText.renderTextBitmap(
    text = "Acme", textColor = R.font.main_font, fontSize = 15.sp, modifier = modifier ?: GlanceModifier,
    color = Color(LocalContext.current.colorFromContext(R.color.gray3).toULong()),
    boxWidth = LocalSize.current.width.value
)

/**
 * A layout scope's content as the Java pieces hand it to Glance: a plain three-argument function
 * (scope, composer, changed flags) that runs the composable content.
 */
fun <S> contentLambda(content: @Composable (S) -> Unit): (S, Composer, Int) -> Unit =
    { scope, composer, changed -> (content as ComposableLambda).invoke(scope, composer, changed) }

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
