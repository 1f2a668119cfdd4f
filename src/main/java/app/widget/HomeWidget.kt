/*
 * Defines a Glance app widget whose state comes from the home_widget plugin's state definition,
 * sized exactly to its host. provideGlance renders through WidgetContent4 with kind 0, which calls
 * back into renderContent. renderContent then chooses one of two layouts from a stored ghostScreen
 * flag.
 */
package app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.state.GlanceStateDefinition
import app.widget.WidgetContent2.drawVehicleStatus
import app.widget.WidgetContent2.drawVehicleTile
import es.antonborri.home_widget.HomeWidgetGlanceState
import es.antonborri.home_widget.HomeWidgetGlanceStateDefinition

class HomeWidget : GlanceAppWidget() {

    /**
     * Exact mode composes for the widget's actual size, and the LocalSize checks in the child
     * layouts depend on that size.
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    override val stateDefinition: GlanceStateDefinition<*> = HomeWidgetGlanceStateDefinition()

    @Composable
    fun renderContent(context: Context, state: HomeWidgetGlanceState) {

        val preferences = state.preferences

        // A missing key defaults to "true". toBoolean gives true only for "true" in any letter
        // case, so any other stored text selects the status layout.
        val ghostScreen =
            preferences.getString("ghostScreen", "true")!!.toBoolean()

        if (ghostScreen) {

            drawVehicleTile(
                context = context,
                prefs = preferences
            )
        } else {
            drawVehicleStatus(
                context = context,
                prefs = preferences
            )
        }
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // kind 0 makes WidgetContent4 cast the widget back to this HomeWidget and call
            // renderContent.
            WidgetContent4(0, context, this@HomeWidget)()
        }
    }

}
