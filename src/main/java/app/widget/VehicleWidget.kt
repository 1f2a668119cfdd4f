/*
 * A Glance home-screen widget that reads values stored through the home_widget state definition
 * and chooses between a full vehicle status card and a plain fallback card. provideGlance hands
 * composition to WidgetContent4. vehicleContent turns the stored strings into display values and
 * picks the layout. Both cards share the same background, corner radius, padding and 180dp height
 * cap. Each tap target starts MainActivity with a deep-link Uri and the home_widget launch action.
 */
package app.widget

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.state.GlanceStateDefinition
import app.amani.helpers.VehicleBitmaps
import com.synomex.toggmobile.MainActivity
import com.synomex.toggmobile.R
import es.antonborri.home_widget.HomeWidgetGlanceState
import es.antonborri.home_widget.HomeWidgetGlanceStateDefinition

class VehicleWidget : GlanceAppWidget() {
    /**
     * State is the home_widget plugin's stored preferences, which vehicleContent reads through
     * HomeWidgetGlanceState.
     */
    override val stateDefinition: GlanceStateDefinition<*> = HomeWidgetGlanceStateDefinition()

    /**
     * Picks the button icon: the connected and disconnected icons appear only when unlocked. A
     * locked call, or any other stored value, shows the plain bluetooth icon.
     */
    @Composable
    fun bluetoothStatusIcon(context: Context, prefs: SharedPreferences?, isLocked: Boolean) {
        // A null prefs object and a missing key both count as "disconnected".
        val status = prefs?.getString("bluetoothBtn", "disconnected") ?: "disconnected"
        val provider = when {
            status == "connected" && !isLocked ->
                ImageProvider(R.drawable.ic_bluetooth_connected)

            status == "disconnected" && !isLocked ->
                ImageProvider(R.drawable.ic_bluetooth_disconnected)

            else ->
                ImageProvider(R.drawable.ic_bluetooth)
        }

        // The lock flag doubles as the highlight, so a locked button is drawn selected.
        launchableBox(context = context, provider = provider, highlight = isLocked)
    }

    /**
     * A 41dp square, rounded button that opens the app on the DorroDor route. AvatarBoxLambda
     * draws the given icon inside it.
     */
    @Composable
    fun launchableBox(
        context: Context,
        provider: ImageProvider,
        highlight: Boolean
    ) {
        val baseModifier = GlanceModifier
            .width(41.dp)
            .height(41.dp)
            .background(R.color.widget_button_background)
            .cornerRadius(9.dp)
        // The route query parameter is the only part of the deep link that differs between this
        // button and smartDeviceButton.
        val androidDeepLink =
            Uri.parse("exampleapp-beta://custom/redirection?route=DorroDor")

        Box(
            modifier = baseModifier.clickable(
                actionStartActivity(
                    Intent(context, MainActivity::class.java).apply {
                        data = androidDeepLink
                        action = "es.antonborri.home_widget.action.LAUNCH"
                    }
                )
            ),
            contentAlignment = Alignment.Center,
        ) {
            AvatarBoxLambda(
                provider,
                highlight
            ).invoke(currentComposer, 0)
        }
    }

    /**
     * Fallback card spanning the widget width and capped at 180dp tall: a 150dp widget keeps
     * 150dp, while a 220dp one gets 180dp. Its whole area opens the app on the SmartDevice route,
     * and RowLayoutLambda fills it using the language code.
     */
    @Composable
    fun smartDeviceButton(context: Context, code: String) {

        val baseModifier = GlanceModifier
            .fillMaxWidth()
            .background(ImageProvider(R.drawable.widget_background))
            .cornerRadius(R.dimen.corner_radius_md)

        // Never taller than 180dp
        val modifier = baseModifier
            .height(
                if (LocalSize.current.height < 180.dp)
                    LocalSize.current.height
                else 180.dp
            )
            .padding(R.dimen.spacing_md)

        val androidDeepLink =
            Uri.parse("exampleapp-beta://custom/redirection?route=SmartDevice")

        Box(
            modifier = modifier.clickable(
                actionStartActivity(
                    Intent(context, MainActivity::class.java).apply {
                        data = androidDeepLink
                        action = "es.antonborri.home_widget.action.LAUNCH"
                    }
                )
            )
        ) {
            RowLayoutLambda(
                this@VehicleWidget, context, code
            ).invoke(currentComposer, 0)
        }
    }

    /**
     * Exact mode composes for the widget's actual size, which the LocalSize width and height
     * checks throughout depend on.
     */
    override val sizeMode: SizeMode
        get() = SizeMode.Exact

    @Composable
    fun vehicleContent(context: Context, prefs: HomeWidgetGlanceState) {

        // Every key has a default, and "?" marks a missing value. fetchError and ghostScreen
        // default to "true", so a store with nothing written shows the fallback card.
        val languageCode = prefs.preferences.getString("languageCode", "en")!!
        val vehicleColor = prefs.preferences.getString("vehicleColor", "blue")!!
        val vehicleModel = prefs.preferences.getString("vehicleModel", "T10X")!!
        val batteryPercentage = prefs.preferences.getString("batteryPercentage", "?")!!
        val range = prefs.preferences.getString("range", "?")!!
        val lastUpdate = prefs.preferences.getString("lastUpdate", "?")!!
        val fetchError = prefs.preferences.getString("fetchError", "true")!!.toBoolean()
        val ghostScreen = prefs.preferences.getString("ghostScreen", "true")!!.toBoolean()
        val textColor = ColorHelper.contextColor(context, R.color.widget_text_color)
        // The bitmap is built on every call, but only the vehicleLayout branch consumes it.
        val bitmap = VehicleBitmaps.create(
            context = context,
            vehicleColor = vehicleColor,
            vehicleModel = vehicleModel
        )
        var vehicleName = prefs.preferences.getString("vehicleName", "?")!!
        val isCharging = prefs.preferences.getString("isCharging", "?")!!
        // Only the exact string "CHRGMODE_CHARGE" counts as charging; the default "?" and any
        // other mode do not.
        val charging = isCharging == "CHRGMODE_CHARGE"
        if (charging) {
            // While charging, the label text replaces the stored vehicle name. The name then no
            // longer equals "?", even if it was never stored.
            vehicleName = if (languageCode == "en") " Charging" else " Şarj oluyor"
        }
        // A last-update value of "0h " or "0s " counts as fresh and shows "up to date" or
        // "güncel". Any other value, such as "5m", becomes "5m ago" in English or "5m önce"
        // otherwise.
        val distance = if (lastUpdate != "0h " && lastUpdate != "0s ") {
            lastUpdate + " " + if (languageCode == "en") "ago" else "önce"
        } else {
            if (languageCode == "en") "up to date" else "güncel"
        }
        // Missing data or the placeholder screen falls back to the plain button
        if (listOf(
                batteryPercentage,
                range,
                distance,
                lastUpdate,
                vehicleName
            ).contains("?") || ghostScreen
        ) {
            smartDeviceButton(
                context = context, code = languageCode
            )
        } else {
            vehicleLayout(
                context = context,
                fetchError = fetchError,
                distance = distance,
                textColor = textColor,
                bitmap = bitmap!!,
                batteryPercentage = batteryPercentage,
                range = range,
                vehicleName = vehicleName,
                languageCode = languageCode,
                charging = charging,
                preferences = prefs.preferences
            )
        }
    }

    /**
     * Full status card with the same width, background and height cap as smartDeviceButton, but
     * with no tap action of its own. ProfileRowLambda receives every computed value plus this
     * widget.
     */
    @Composable
    fun vehicleLayout(
        context: Context,
        fetchError: Boolean,
        distance: String,
        textColor: Long,
        bitmap: Bitmap,
        batteryPercentage: String,
        range: String,
        vehicleName: String,
        languageCode: String,
        charging: Boolean,
        preferences: SharedPreferences
    ) {
        val baseModifier = GlanceModifier
            .fillMaxWidth()
            .background(ImageProvider(R.drawable.widget_background))
            .cornerRadius(R.dimen.corner_radius_md)

        // Never taller than 180dp
        val modifier = baseModifier
            .height(
                if (LocalSize.current.height < 180.dp)
                    LocalSize.current.height
                else 180.dp
            )
            .padding(R.dimen.spacing_md)

        Box(
            modifier = modifier
        ) {
            ProfileRowLambda(
                !fetchError,
                context,
                distance,
                textColor,
                bitmap,
                this@VehicleWidget,
                preferences,
                charging,
                vehicleName,
                languageCode,
                batteryPercentage,
                range
            ).invoke(currentComposer, 0)
        }
    }

    /**
     * Composition starts in WidgetContent4, which is given this widget instance and the context.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            WidgetContent4(1, context, this@VehicleWidget)()
        }
    }
}
