/*
 * Lays out one row of the widget with the battery percentage at the left and the distance in km at
 * the right. A weighted spacer between them takes all free width. Both texts use the same size
 * rule, based on the current widget width.
 */
package app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import app.amani.helpers.SpToTextSize
import com.synomex.toggmobile.R

class BatteryRangeRow(
    val language: String,
    val percentage: String,
    val highlight: Boolean,
    val context: Context,
    val textColor: Long,
    val distance: String
) {
    @Composable
    fun invoke(scope: RowScope) {
        // The percent sign follows the number only for "en"; any other language puts it first, so
        // 80 shows as "80%" or "%80". The text is 12sp when the widget is narrower than 160dp and
        // 16sp otherwise.
        BitmapText(
            text = if (language == "en") "$percentage%" else "%$percentage",
            fontResId = R.font.rounded_mplus_1p_bold,
            fontSize = if (LocalSize.current.width.value < 160f) SpToTextSize.toTextSize(12) else SpToTextSize.toTextSize(
                16
            ),
            color = if (highlight) ColorHelper.contextColor(
                context,
                R.color.accent_blue
            ) else textColor,
            maxWidth = LocalSize.current.width.value
        )
        // defaultWeight is only available inside RowScope, hence the with(scope). The spacer
        // pushes the distance text to the right edge.
        Spacer(with(scope) { GlanceModifier.defaultWeight() })
        BitmapText(
            text = "$distance km",
            fontResId = R.font.rounded_mplus_1p_bold,
            fontSize = if (LocalSize.current.width.value < 160f) SpToTextSize.toTextSize(12) else SpToTextSize.toTextSize(
                16
            ),
            color = textColor,
            maxWidth = LocalSize.current.width.value
        )
    }
}
