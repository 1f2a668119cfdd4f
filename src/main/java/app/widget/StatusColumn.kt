/*
 * Builds the status block as an optional label row above the battery/range row. The charging flag
 * feeds both: it is passed as showName to the label row and as highlight to the range row.
 */
package app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth

class StatusColumn(
    val charging: Boolean,
    val vehicleName: String,
    val context: Context,
    val textColor: Long,
    val language: String,
    val percentage: String,
    val distance: String
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        // Widgets 120dp tall or less drop the label row and keep only the percentage and range
        // line.
        if (LocalSize.current.height > 120.dp) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                BatteryLabelRow(
                    context = context,
                    isCharging = charging,
                    text = vehicleName,
                    textColor = textColor
                ).invoke(this)
            }
        }
        // fillMaxWidth gives the inner weighted spacer room to push the distance to the far edge.
        Row(modifier = GlanceModifier.fillMaxWidth()) {
            BatteryRangeRow(
                highlight = charging,
                distance = distance,
                percentage = percentage,
                language = language,
                textColor = textColor,
                context = context
            ).invoke(this)
        }
    }
}
