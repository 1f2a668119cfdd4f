/*
 * Composes one widget layout inside the caller's row, with the status column on the left and the
 * bluetooth button at the far right. The column width follows the widget size.
 */
package app.widget

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width

class WidgetContent3 (
    val widget: VehicleWidget,
    val context: Context,
    val preferences: SharedPreferences,
    val charging: Boolean,
    val vehicleName: String,
    val textColor: Long,
    val language: String,
    val percentage: String,
    val distance: String
) {
    // The Java pieces hand this to a Glance Row as its composable content lambda.
    @JvmField val content = contentLambda<RowScope> { invoke(it) }

    @Composable
    fun invoke(scope: RowScope) {
        // The column is the widget width minus 80dp, so a 250dp widget gets a 170dp column. The
        // remainder holds the spacer and the 41dp button.
        Column(
            modifier = GlanceModifier.width(LocalSize.current.width - 80.dp)
        ) {
            StatusColumn(
                charging = charging,
                vehicleName = vehicleName,
                context = context,
                textColor = textColor,
                language = language,
                percentage = percentage,
                distance = distance
            ).invoke(this)
        }
        Spacer(with(scope) { GlanceModifier.defaultWeight() })

        // isLocked is false here, so the icon follows the stored bluetooth status and the button
        // is never highlighted.
        widget.bluetoothStatusIcon(context = context, prefs = preferences, isLocked = false)

    }
}
