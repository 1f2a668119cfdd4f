/*
 * Fills a row for the signed-out state. A two-line sign-in prompt sits on the left, then a
 * weighted spacer, then the status icon supplied by the VehicleWidget at the row's end.
 */
package app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import app.amani.helpers.SpToTextSize
import com.synomex.toggmobile.R

class LoginRowContent(
    private val rowState: VehicleWidget,
    private val context: Context,
    private val languageCode: String?
) {
    // The Java pieces hand this to a Glance Row as its composable content lambda.
    @JvmField val content = contentLambda<RowScope> { invoke(it) }

    @Composable
    fun invoke(scope: RowScope) {
        // The text column is 80dp narrower than the widget, which leaves room for the icon at the
        // end.
        Column(
            modifier = GlanceModifier
                .width(LocalSize.current.width - 80.dp)
        )
        {
            // Only "en" gives the English prompt. Any other code, null included, gives the Turkish
            // one.
            val text1 = if (languageCode == "en") "Login to" else "Giriş Yap"
            val width = LocalSize.current.width.value

            // Both lines receive the widget width value, in dp, as heightPx.
            BitmapText.renderTextBitmap(
                text = text1,
                fontId = R.font.main_font,
                fontSizeSp = SpToTextSize.sp(13),
                textColor = ColorHelper.contextColor(context, R.color.gray3),
                letterSpacing = 1f,
                lineSpacing = 1f,
                heightPx = width
            )

            BitmapText.renderTextBitmap(
                text = "Acme",
                fontId = R.font.main_font,
                fontSizeSp = SpToTextSize.sp(15),
                textColor = ColorHelper.contextColor(context, R.color.gray3),
                lineSpacing = 1f,
                heightPx = LocalSize.current.width.value
            )
        }

        // The weighted spacer takes all the remaining width, which pushes the status icon to the
        // row's end.
        Spacer(
            modifier = with(scope) { GlanceModifier.defaultWeight() }
        )

        // The icon is requested with null and true on every render, whatever the stored state.
        rowState.bluetoothStatusIcon(
            context,
            null,
            true
        )
    }
}
