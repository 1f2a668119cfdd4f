/*
 * Draws a thin coloured bar followed by the battery label as row content. Both switch to the
 * charging colour while charging.
 */
package app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import app.amani.helpers.SpToTextSize
import com.synomex.toggmobile.R

class BatteryLabelRow(
    private val textColor: Long,
    private val context: Context,
    private val text: String,
    private val isCharging: Boolean,
) {
    @Composable
    fun invoke(scope: RowScope) {
        val strokeWidth = 4.dp
        val height = 18.dp
        // The bar is 4 by 18dp, and its corner radius equals its 4dp width, which rounds both
        // short ends.
        val modifier = GlanceModifier.size(width = strokeWidth, height = height)
        val bgColor = if (isCharging) R.color.charging else R.color.gray3
        Spacer(
            modifier = modifier
                .background(bgColor)
                // Apply the radius to the size modifier
                .cornerRadius(strokeWidth)
        )

        // The text starts with a space so that it does not touch the bar. When not charging, it
        // uses the caller's textColor instead of the charging colour.
        BitmapText.renderTextBitmap(
            text = " ${text}",
            fontId = R.font.main_font,
            fontSizeSp = SpToTextSize.sp(17),
            textColor = if (isCharging) ColorHelper.contextColor(context, R.color.charging) else textColor,
            letterSpacing = 0f,
            lineSpacing = 0f,
            heightPx = SpToTextSize.sp(300).value
        )
    }
}
