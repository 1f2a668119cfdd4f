/*
 * Splits the caller's row into a left column holding MainColumn, a weighted spacer, and a
 * Bluetooth button drawn from the stored preferences with event logging turned on.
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
import app.widget.WidgetContent2.drawBluetoothButton

internal class PreferenceRow(
    private val context: Context,
    private val preferences: SharedPreferences
) {

    @Composable
    operator fun invoke(scope: RowScope) {

        Column(
            modifier = GlanceModifier.width((LocalSize.current.width.value - 110).dp),
            content = {
                MainColumn(this)
            }
        )
        // The weighted spacer takes whatever width the column and the button leave, which pushes
        // the button to the right end.
        Spacer(with(scope) { GlanceModifier.defaultWeight() })

        drawBluetoothButton(
            context = context,
            prefs = preferences,
            smart = true
        )

    }
}
