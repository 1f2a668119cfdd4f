/*
 * Reads the current home-widget Glance state and passes it, with the context, to the render method
 * of the owning widget chosen by kind.
 */
package app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.currentState
import es.antonborri.home_widget.HomeWidgetGlanceState

internal class WidgetContent4(
    private val kind: Int,
    private val context: Context,
    private val widget: GlanceAppWidget
) {

    @Composable
    operator fun invoke() {

        val state = currentState<HomeWidgetGlanceState>()
        // kind 0 casts the widget to HomeWidget and any other value casts it to VehicleWidget. A
        // widget of the other type throws ClassCastException.
        when (kind) {
            0 -> (widget as HomeWidget).renderContent(context, state)
            else -> (widget as VehicleWidget).vehicleContent(context, state)
        }
    }

}
