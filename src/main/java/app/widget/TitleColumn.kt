/*
 * Draws a two-line prompt as bitmap text in the given colour. The English strings are used when
 * language is "en" and the other strings for any other value.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.layout.ColumnScope
import com.synomex.toggmobile.R

internal class TitleColumn(val language: String, val color: Color) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val title = if (language == "en") "Open Velora and enable" else "Velora’u açın ve"
        // The font is 10 sp when the widget is narrower than 350 dp and 14 sp otherwise. For
        // example, 300 dp gives 10 sp.
        val textSize = if (LocalSize.current.width < 350.dp) 10.sp else 14.sp
        BitmapText.renderTextBitmap(
            text = title,
            textColor = R.font.roboto_medium,
            fontSize = textSize,
            modifier = GlanceModifier,
            color = this.color,
            boxWidth = 500.sp.value
        )
        val title2 = if (language == "en") "the Smart Device" else "Akıllı Cihazım’ı etkinleştirin"
        // The second line repeats the same width check, so both lines always share one size.
        val textSize2 = if (LocalSize.current.width < 350.dp) 10.sp else 14.sp
        BitmapText.renderTextBitmap(
            text = title2,
            textColor = R.font.roboto_medium,
            fontSize = textSize2,
            modifier = GlanceModifier,
            color = this.color,
            boxWidth = 500.sp.value
        )
    }
}
