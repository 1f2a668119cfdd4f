/*
 * Builds the home-screen widget pieces from values stored in SharedPreferences: a small access
 * button, a tile that opens the smart-device screen, and the vehicle status card. Every tappable
 * piece starts MainActivity with a custom-scheme URI whose route query names the screen to open,
 * plus the same launch action string. Text depends on languageCode: exactly "en" gives English,
 * and any other value gives Turkish. The tile and the status card cap their height at 180dp and
 * share the same rounded background drawable and radius resource.
 */
package app.widget

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import app.amani.helpers.VehicleBitmaps
import com.synomex.toggmobile.MainActivity
import com.synomex.toggmobile.R
import kotlin.jvm.internal.Ref

object WidgetContent2 {

    /**
     * Draws a fixed 65 by 45dp black box with 9dp corners, and a tap opens the DorroDor route.
     * The icon and the smart flag go to BadgeBoxLambda, and the lambda it returns is invoked at
     * once as the box content.
     */
    @Composable
    fun dorroDorButton(context: Context, image: ImageProvider, smart: Boolean) {
        val background = androidx.glance.GlanceModifier
            .width(65.dp)
            .height(45.dp)
            .background(R.color.black)

        val background2 = background.cornerRadius(9.dp)

        val intent = Intent(context, MainActivity::class.java).apply {
            data = Uri.parse("acme-superapp-beta://custom/redirection?route=DorroDor")
            action = "es.antonborri.home_widget.action.LAUNCH"
        }

        Box(
            modifier = background2
                .clickable(
                    actionStartActivity(intent)
                ),
            contentAlignment = Alignment.Center
        ) {
            BadgeBoxLambda(image, smart)(currentComposer, 0)
        }
    }

    /**
     * Builds a tile whose content comes from HeaderContent, and a tap opens the SmartDevice route.
     * The language falls back to "en" when the key is missing.
     */
    @Composable
    fun drawVehicleTile(context: Context, prefs: SharedPreferences) {
        val LABEL_COLOR = ColorHelper.contextColor(context, R.color.gray3)

        val languageCode = prefs.getString("languageCode", "en")!!
        val circleImage = R.drawable.container_bg
        val modifier = GlanceModifier
            .background(ImageProvider(circleImage))
            .cornerRadius(R.dimen.radi)

        // The tile is at most 180dp high
        val shapeRadius = 180.dp
        val padding = R.dimen.widget_padding
        // Takes the smaller of the current widget height and 180dp. A 150dp widget gives 150dp,
        // and a 220dp widget gives 180dp.
        val h = if (LocalSize.current.height < 180.dp) LocalSize.current.height else shapeRadius
        val modifier2 = modifier
            .height(h)
            .padding(padding)
        val container = modifier2

        val intent2 = Intent(context, MainActivity::class.java)
        val uri = Uri.parse("acme-superapp-beta://custom/redirection?route=SmartDevice")
        val intent = intent2.apply {
            data = uri
            action = "es.antonborri.home_widget.action.LAUNCH"
        }

        Box(
            modifier = container
                .clickable(actionStartActivity(intent)),
            content = { HeaderContent(languageCode, LABEL_COLOR, context, prefs)() }
        )
    }

    @Composable
    fun drawBluetoothButton(context: Context, prefs: SharedPreferences, smart: Boolean) {
        val bluetoothStatusStored = prefs.getString("bluetoothBtn", "disconnected")!!

        val bluetoothConnectedIcon = R.drawable.connected
        val bluetoothDisconnectedIcon = R.drawable.oval
        val bluetoothDisabledIcon = R.drawable.red_oval

        // Only a non-smart button shows the stored status. "connected" gives the connected icon.
        // "disconnected", which is also the default for a missing key, gives the oval. Any other
        // case, including every call with smart set, gives the red oval.
        val iconWindow = when {
            bluetoothStatusStored == "connected" && smart == false -> bluetoothConnectedIcon
            bluetoothStatusStored == "disconnected" && smart == false -> bluetoothDisconnectedIcon
            else -> bluetoothDisabledIcon
        }
        dorroDorButton(context, ImageProvider(iconWindow), smart)
    }

    @Composable
    fun drawVehicleStatus(context: Context, prefs: SharedPreferences) {
        var LABEL_COLOR = ColorHelper.contextColor(context, R.color.gray3)

        val vehicleColor = prefs.getString("vehicleColor", "blue")!!
        val vehicleModel = prefs.getString("vehicleModel", "T10X")!!

        val battery = prefs.getString("batteryPercentage", "?")!!
        val range = prefs.getString("range", "???")!!
        var last = prefs.getString("lastUpdate", "?")!!
        var name = prefs.getString("vehicleName", "?")!!
        // A missing key defaults to "true", so having no stored data counts as a fetch error.
        // toBoolean returns true only for "true" in any letter case.
        val f = prefs.getString("fetchError", "true")!!
        val fetchError = f.toBoolean()
        var languageCode = prefs.getString("languageCode", "en")!!
        val isChargingStr = prefs.getString("isCharging", "?")!!
        // Only the exact value CHRGMODE_CHARGE counts as charging. The "?" default and any other
        // mode do not.
        val isCharging = isChargingStr == "CHRGMODE_CHARGE"

        var charging = ""

        // The percent sign goes after the value in English and before it in Turkish
        charging = if (languageCode == "en") " " + battery + "%" else " %" + battery
        // With battery "80", the label is " 80%  Charging" in English and " %80  Şarj oluyor"
        // otherwise. Both forms keep the leading space.
        if (isCharging) {
            charging += if (languageCode == "en") {
                "  Charging"
            } else {
                "  Şarj oluyor"
            }
        }

        // Only the exact strings "0h " and "0s ", with the trailing space, count as fresh. Any
        // other value gets the ago word appended, so "2h" becomes "2h ago" and the "?" default
        // becomes "? ago".
        if (last == "0h " || last == "0s ") {
            last = if (languageCode == "en") {
                    "up to date"
                } else {
                    "güncel"
                }
        } else {
            val ago = if (languageCode == "en") {
                "ago"
            } else {
                "önce"
            }
            last = last.plus(" ").plus(ago)
        }

        val vehicleImg = VehicleBitmaps.create(context, vehicleColor, vehicleModel)

        val modifier = GlanceModifier.background(ImageProvider(R.drawable.container_bg)).cornerRadius(R.dimen.radi)
        // Uses the same 180dp height cap as the tile, so a 220dp widget still gets a 180dp card.
        val container = modifier
            .height(if (LocalSize.current.height < 180.dp) {
                        LocalSize.current.height
                    } else {
                        180.dp
                    }
                )
            .padding(R.dimen.widget_padding)

        // The localized strings, the label colour, the vehicle bitmap and the raw battery and
        // range values are all handed to WidgetContent as the box content.
        Box(
            modifier = container,
            content = { WidgetContent(!fetchError, context, Ref.ObjectRef<String>().apply { element = last },
                LABEL_COLOR, vehicleImg, name, prefs, battery, Ref.ObjectRef<String>().apply { element = charging },
                Ref.BooleanRef().apply { element = isCharging }, range)() }
        )
    }
}
