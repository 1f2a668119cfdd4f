/*
 * Tests of an analytics SDK's bridge: a remote config fetch made through the Flutter channel
 * plugin against a local server, and then ActionAdapter's facade over individual modules built
 * with kind 0. The modules are DeviceIdModule, UserProfileModule and RatingsModule. Each test
 * reads what the module records (errors, merges, sent profile requests) or what the Robolectric
 * shadows show (the rating dialog, its WebView and the callbacks).
 */
package app.runtime

import analyticsserver.AnalyticsServer
import app.kyc.await
import bridge.ChannelPlugin
import com.synomex.toggmobile.FlutterSide
import com.synomex.toggmobile.MainActivity
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** The analytics SDK's callbacks and facade, reached through ActionAdapter as the SDK holds it. */
@RunWith(RobolectricTestRunner::class)
class SdkCallbacksTest {
    // From the start: the plugin's update fetches the remote config from the SDK's server; its
    // outcome reaches the Flutter side through ActionAdapter kind 0 (an error before init).
    @Test
    fun remoteConfigUpdateReachesTheFlutterSide() {
        val server = AnalyticsServer()
        val url = server.start()
        // The server answers remote config requests with a timeout of 30, which the plugin is
        // expected to keep.
        server.remoteConfig = "{\"timeout\": 30}"
        FlutterEngineCache.getInstance().clear()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val engine = FlutterEngineCache.getInstance().get("defaultEngine")!!
        val flutter = FlutterSide(engine)
        val callbacks = { flutter.received.filter { it.second.method == "remoteConfigCallback" }.map { it.second.arguments } }
        // The first update comes before init, so it reports the error string; the update after
        // init reports null.
        flutter.call("countly_flutter", "remoteConfigUpdate")
        flutter.call("countly_flutter", "init", mapOf("data" to "[\"$url\", \"key-1\"]"))
        flutter.call("countly_flutter", "remoteConfigUpdate")
        // Both outcomes arrive asynchronously, so the test waits for two callbacks before stopping
        // the server.
        await { callbacks().size == 2 }
        server.stop()
        assertEquals(listOf("the SDK is not initialized with a server", null), callbacks())
        // Only the update made after init reaches the server, with key-1 as app_key.
        assertEquals(listOf("GET /o/sdk?method=rc&app_key=key-1"), server.requests.filter { "method=rc" in it })
        // The fetched config stays on the plugin, so the timeout reads back as 30.
        assertEquals(30, (engine.plugins.get(ChannelPlugin::class.java) as ChannelPlugin).remoteConfig.getInt("timeout"))
    }

    @Test
    fun nullDeviceIdIsLoggedAndIgnoredAndAGeneratedIdIsMergedOnSet() {
        // ErrorLog collects logged errors, which the test counts below.
        val module = DeviceIdModule(Any(), StatsCore.ErrorLog())
        val facade = ActionAdapter(module, 0)
        // A device id exists before any is set; the later checks compare against it.
        val generated = facade.getDeviceId()
        // A null id leaves the generated one in place and logs exactly one error.
        facade.changeDeviceIdWithMerge(null)
        assertEquals(generated, facade.getDeviceId())
        assertEquals(1, module.logger.errors.size)
        // Setting an id merges from the generated id, which mergedFrom records.
        facade.setId("user-7")
        assertEquals(generated, module.mergedFrom)
        // Temporary id mode switches the id type and clears the recorded merge.
        facade.enableTemporaryIdMode()
        assertEquals(DeviceIdType.TEMPORARY_ID, facade.getDeviceIdType())
        assertNull(module.mergedFrom)
    }

    @Test
    fun profileChangesGatherUntilSaveAndIncrementsAddUp() {
        val profile = UserProfileModule(Any())
        val facade = ActionAdapter(profile, 0)
        // Changes gather until save: increments of 1 and 4 go out as $inc 5, and saveMax as $max
        // 9.
        facade.setProperty("email", "a@b.c")
        facade.increment("visits")
        facade.incrementBy(4, "visits")
        facade.saveMax(9, "score")
        facade.save()
        // A save with nothing pending still sends a request, with empty details.
        facade.save()
        assertEquals(listOf("user_details={\"email\":\"a@b.c\",\"custom\":{\"visits\":{\"\$inc\":5},\"score\":{\"\$max\":9}}}",
            "user_details={}"), profile.requests)
    }

    @Test
    fun ratingWidgetShowsItsServerPageInADialogWithTheCloseButton() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val errors = mutableListOf<String?>()
        // The widget page URL is the base URL plus /feedback?widget_id= and the id URL-encoded, so
        // "w 1" becomes "w%201".
        val facade = ActionAdapter(RatingsModule(Any(), "http://127.0.0.1:1"), 0)
        facade.presentRatingWidget("w 1", "Close", activity, object : bridge.RatingWidgetCallback {
            override fun onFinished(error: String?) { errors += error }
        })
        // Idling the main looper lets the dialog and its WebView be shown.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val page = shadowOf(dialog).view as android.webkit.WebView
        assertEquals("http://127.0.0.1:1/feedback?widget_id=w%201", shadowOf(page).lastLoadedUrl)
        // The neutral button is the one labelled "Close"; clicking it dismisses the dialog and
        // reports onFinished with a null error.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(false, dialog.isShowing)
        assertEquals(listOf<String?>(null), errors)
    }
}
