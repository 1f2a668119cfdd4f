/*
 * Checks the app's home-screen widgets through WidgetHost. Each test writes the values the widget
 * reads into the "HomeWidgetPreferences" shared preferences, renders a card for a given receiver
 * and widget id, and then inspects the resulting views. Icons are identified by their drawable
 * resource ids. Texts and the vehicle picture are identified by bitmap widths. The vehicle map is
 * the full, valid data set; each test adds, overrides or removes keys from it. The last test
 * follows a widget tap into MainActivity and the home_widget plugin's Flutter channels.
 */
package app.widget

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.synomex.toggmobile.FlutterSide
import com.synomex.toggmobile.MainActivity
import com.synomex.toggmobile.R
import com.synomex.toggmobile.WidgetHost
import com.synomex.toggmobile.all
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.JSONMethodCodec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One host per test instance; it is stopped after every test.
     */
    private val host = WidgetHost(app)
    private val vehicle = mapOf(
        "ghostScreen" to "false", "vehicleModel" to "T10X", "vehicleColor" to "red", "vehicleName" to "Lightning",
        "batteryPercentage" to "85", "range" to "12345", "lastUpdate" to "5m", "fetchError" to "false",
        "languageCode" to "en"
    )

    @After
    fun stop() = host.stop()

    /**
     * Clearing first means each save replaces the whole data set, so a key removed from the map is
     * truly absent; commit writes synchronously, before the next update reads the values.
     */
    private fun save(values: Map<String, String>) {
        val editor = app.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE).edit().clear()
        values.forEach { (key, value) -> editor.putString(key, value) }
        editor.commit()
    }

    /**
     * Lists the resource id each ImageView's drawable was created from, across every view that
     * all() returns.
     */
    private fun View.icons() = all().filterIsInstance<ImageView>().map { shadowOf(it.drawable).createdFromResId }

    private fun View.bitmaps() = all().filterIsInstance<ImageView>().mapNotNull { (it.drawable as? BitmapDrawable)?.bitmap }

    // Robolectric's Paint measures a text one pixel a character, so a text bitmap of BitmapText is
    // as wide as its text is long, plus its 5px margin; the vehicle picture is 160px wide.
    private fun View.hasText(text: String) = bitmaps().any { it.width == text.length + 5 }

    private fun View.hasVehicle() = bitmaps().any { it.width == 160 }

    @Test
    fun savedVehicleDataGivesTheStatusCard() {
        // fetchError true and bluetoothBtn "connected" should each pick their own icon, as the
        // check below shows.
        save(vehicle + mapOf("fetchError" to "true", "bluetoothBtn" to "connected"))
        // Each update in this class uses its own widget id.
        val card = host.update(VehicleWidgetReceiver(), 11, 300f, 200f)
        assertTrue(card.hasVehicle())
        // The leading space in " Lightning" is part of the rendered text, so it counts toward the
        // bitmap width.
        assertTrue(card.hasText("85%") && card.hasText("12345 km") && card.hasText("5m ago") && card.hasText(" Lightning"))
        // the status bar's icon shows the failed fetch, the button's the stored Bluetooth state
        assertTrue(card.icons().containsAll(listOf(R.drawable.ic_bluetooth_disabled, R.drawable.ic_bluetooth_connected)))
    }

    @Test
    fun aModelWithoutItsOwnPictureTakesTheOneThatShips() {
        // T10F replaces the model to show that a card is still drawn with a vehicle picture.
        save(vehicle + ("vehicleModel" to "T10F"))
        assertTrue(host.update(VehicleWidgetReceiver(), 13, 300f, 200f).hasVehicle())
    }

    @Test
    fun chargingReplacesTheNameAndAFreshUpdateReadsUpToDateInTheLanguage() {
        // A lastUpdate of "0s " counts as fresh; together with "tr" it should render "güncel"
        // instead of an "önce" text.
        save(vehicle + mapOf("isCharging" to "CHRGMODE_CHARGE", "lastUpdate" to "0s ", "languageCode" to "tr", "range" to "7"))
        val card = host.update(VehicleWidgetReceiver(), 12, 300f, 200f)
        // While charging, the charging text takes the name's place, and in Turkish the percent
        // sign comes first, as in "%85".
        assertTrue(card.hasText("  Şarj oluyor") && card.hasText("güncel") && card.hasText("%85"))
        assertFalse(card.hasText(" Lightning") || card.hasText("0s  önce"))
    }

    @Test
    fun missingDataOrTheGhostScreenGivesTheFallbackCard() {
        // Three failing data sets: an unreadable range, a missing ghostScreen and a missing
        // lastUpdate. Each must give the fallback card with no vehicle picture.
        for ((id, values) in listOf(21 to vehicle + ("range" to "?"), 22 to vehicle - "ghostScreen", 23 to vehicle - "lastUpdate")) {
            save(values)
            val card = host.update(VehicleWidgetReceiver(), id, 300f, 200f)
            assertFalse(card.hasVehicle())
            assertTrue(card.icons().containsAll(listOf(R.drawable.ic_premium, R.drawable.ic_info, R.drawable.ic_bluetooth)))
        }
    }

    @Test
    fun ghostScreenPicksTheHomeWidgetLayout() {
        save(vehicle - "ghostScreen")
        // Without ghostScreen the home widget draws the tile layout, marked by red_oval.
        val tile = host.update(HomeWidgetReceiver(), 31, 300f, 200f)
        assertTrue(R.drawable.red_oval in tile.icons())
        assertFalse(tile.hasVehicle())
        save(vehicle)
        val status = host.update(HomeWidgetReceiver(), 32, 300f, 200f)
        assertTrue(status.hasVehicle())
        // A charge of 85 shows battery_80, the step below it.
        assertTrue(status.icons().containsAll(listOf(R.drawable.sensor, R.drawable.battery_80, R.drawable.oval)))
    }

    @Test
    fun theBatteryStepRoundsTheChargeDown() {
        // 4 is below the first step, so the battery shows empty; 5 and 95 land on their own steps;
        // a non-numeric value falls back to empty.
        val steps = listOf("4" to R.drawable.battery_empty, "5" to R.drawable.battery_5, "95" to R.drawable.battery_full,
            "abc" to R.drawable.battery_empty)
        for ((i, step) in steps.withIndex()) {
            save(vehicle + ("batteryPercentage" to step.first))
            // The percentage string is the assertion message, so a failure names the failing step.
            assertTrue(step.first, step.second in host.update(HomeWidgetReceiver(), 41 + i, 300f, 200f).icons())
        }
    }

    @Test
    fun aTapLaunchesMainActivityAndTheHomeWidgetPluginHandsFlutterItsLink() {
        // An unreadable range gives the fallback card, which is used here for its tap target.
        save(vehicle + ("range" to "?"))
        val card = host.update(VehicleWidgetReceiver(), 51, 300f, 200f)
        // The first view with a click listener is tapped; the launch it starts is read from the
        // application's shadow.
        card.all().first { it.hasOnClickListeners() }.performClick()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("es.antonborri.home_widget.action.LAUNCH", tap.action)
        assertEquals(Uri.parse("exampleapp-beta://custom/redirection?route=SmartDevice"), tap.data)

        // Launched by the tap: the plugin answers its link; MainActivity keeps only VIEW links.
        FlutterEngineCache.getInstance().clear()
        Robolectric.buildActivity(MainActivity::class.java, Intent(tap)).setup().use { controller ->
            val engine = FlutterEngineCache.getInstance().get("defaultEngine")!!
            val flutter = FlutterSide(engine)
            // The plugin reports that the app was opened from the widget and returns the tap's
            // link.
            assertEquals("success" to tap.data.toString(), flutter.call("home_widget", "initiallyLaunchedFromHomeWidget"))
            assertNull(controller.get().pendingLink)
            // A tap reaching the running activity goes on the plugin's updates channel while Flutter listens.
            val updates = mutableListOf<Any?>()
            // Records each decoded envelope Flutter would receive on the updates channel.
            engine.dartExecutor.flutterSideMessenger.setMessageHandler("home_widget/updates") { message, _ ->
                updates += JSONMethodCodec.INSTANCE.decodeEnvelope(message)
            }
            flutter.call("home_widget/updates", "listen")
            // A second tap intent reaches the already running activity.
            controller.newIntent(Intent(tap))
            assertEquals(listOf<Any?>(tap.data.toString()), updates)
            // The link arrives only on the updates channel; nothing else reached the Flutter side.
            assertTrue(flutter.received.isEmpty())
        }
    }
}
