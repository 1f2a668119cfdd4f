package app.runtime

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

/** J8: the analytics SDK's callbacks and facade, reached through ActionAdapter as the SDK holds it. */
@RunWith(RobolectricTestRunner::class)
class SdkCallbacksTest {
    @Test
    fun remoteConfigUpdateReachesTheFlutterSide() {
        FlutterEngineCache.getInstance().clear()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val engine = FlutterEngineCache.getInstance().get("defaultEngine")!!
        val flutter = FlutterSide(engine)
        val plugin = engine.plugins.get(ChannelPlugin::class.java) as ChannelPlugin
        val callback: RemoteConfigCallback = ActionAdapter(plugin, 0)
        callback.onConfigUpdated("timeout")
        callback.onConfigUpdated(null)
        assertEquals(listOf("countly_flutter remoteConfigCallback timeout", "countly_flutter remoteConfigCallback null"),
            flutter.received.map { (channel, call) -> "$channel ${call.method} ${call.arguments}" })
    }

    @Test
    fun nullDeviceIdIsLoggedAndIgnoredAndAGeneratedIdIsMergedOnSet() {
        val module = DeviceIdModule(Any(), StatsCore.ErrorLog())
        val facade = ActionAdapter(module, 0)
        val generated = facade.getDeviceId()
        facade.changeDeviceIdWithMerge(null)
        assertEquals(generated, facade.getDeviceId())
        assertEquals(1, module.logger.errors.size)
        facade.setId("user-7")
        assertEquals(generated, module.mergedFrom)
        facade.enableTemporaryIdMode()
        assertEquals(DeviceIdType.TEMPORARY_ID, facade.getDeviceIdType())
        assertNull(module.mergedFrom)
    }

    @Test
    fun profileChangesGatherUntilSaveAndIncrementsAddUp() {
        val profile = UserProfileModule(Any())
        val facade = ActionAdapter(profile, 0)
        facade.setProperty("email", "a@b.c")
        facade.increment("visits")
        facade.incrementBy(4, "visits")
        facade.saveMax(9, "score")
        facade.save()
        facade.save()
        assertEquals(listOf("user_details={\"email\":\"a@b.c\",\"custom\":{\"visits\":{\"\$inc\":5},\"score\":{\"\$max\":9}}}",
            "user_details={}"), profile.requests)
    }

    @Test
    fun ratingWidgetShowsItsServerPageInADialogWithTheCloseButton() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val errors = mutableListOf<String?>()
        val facade = ActionAdapter(RatingsModule(Any(), "http://127.0.0.1:1"), 0)
        facade.presentRatingWidget("w 1", "Close", activity, object : bridge.RatingWidgetCallback {
            override fun onFinished(error: String?) { errors += error }
        })
        ShadowLooper.idleMainLooper()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val page = shadowOf(dialog).view as android.webkit.WebView
        assertEquals("http://127.0.0.1:1/feedback?widget_id=w%201", shadowOf(page).lastLoadedUrl)
        dialog.getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(false, dialog.isShowing)
        assertEquals(listOf<String?>(null), errors)
    }
}
