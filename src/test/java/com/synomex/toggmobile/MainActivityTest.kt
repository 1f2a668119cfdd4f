/*
 * Robolectric tests of MainActivity as host of the cached Flutter engine. Each test builds the
 * activity, wraps the engine cached as "defaultEngine" in FlutterSide to call the app's channels
 * and read what the app sends, then checks channel answers, link forwarding, the held pending link
 * and teardown. reset() runs before each test and zeroes process-wide state, so no test starts
 * from what another left.
 */
package com.synomex.toggmobile

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.auto.HereSdkInitializer
import app.helpers.EngineRefCounter
import com.here.sdk.core.engine.SDKNativeEngine
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Used as a VIEW intent's data; tests compare what Flutter receives with this exact string.
     */
    private val link = "acme-superapp-beta://custom/redirection?route=SmartDevice"

    @Before
    fun reset() {
        FlutterEngineCache.getInstance().clear()
        EngineRefCounter.count = 0
        HereSdkInitializer.referenceCount = 0
        SDKNativeEngine.setSharedInstance(null)
    }

    /**
     * Call only after setup(); the !! fails the test if the activity cached no engine under
     * "defaultEngine".
     */
    private fun engine() = FlutterEngineCache.getInstance().get("defaultEngine")!!

    @Test
    fun startRegistersTheThreeChannelsAndEachAnswersItsCall() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            val flutter = FlutterSide(engine())
            assertEquals("success" to null, flutter.call("app.channel.shared.data", "getPendingLink"))
            assertEquals("success", flutter.call("webview_version_check_channel", "getWebViewVersion").first)
            // Restart must swap the shared HERE engine for a new one, dispose the old one and
            // leave the holder count as it was.
            val before = SDKNativeEngine.getSharedInstance()
            val holders = HereSdkInitializer.referenceCount
            assertEquals("success" to true, flutter.call("here.sdk.restart.channel", "restartHereSdk"))
            assertNotSame(before, SDKNativeEngine.getSharedInstance())
            assertEquals(true, before!!.isDisposed)
            assertEquals(holders, HereSdkInitializer.referenceCount)
            // An unknown method on any of the three channels answers notImplemented rather than an
            // error.
            for (channel in listOf("app.channel.shared.data", "webview_version_check_channel", "here.sdk.restart.channel")) {
                assertEquals("notImplemented" to null, flutter.call(channel, "noSuchMethod"))
            }
        }
    }

    @Test
    fun viewLinkOfARunningActivityReachesFlutterAsReceivedLink() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val flutter = FlutterSide(engine())
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            // single() fails unless the VIEW intent sent exactly one call after FlutterSide was
            // attached.
            val (channel, call) = flutter.received.single()
            assertEquals("app.channel.shared.data", channel)
            assertEquals("receivedLink", call.method)
            assertEquals(link, call.arguments)
            // A non-VIEW intent is not forwarded.
            controller.newIntent(Intent(Intent.ACTION_MAIN, Uri.parse(link)))
            // Still one recorded call, so the MAIN intent sent nothing.
            assertEquals(1, flutter.received.size)
        }
    }

    @Test
    fun linkBeforeTheChannelIsReadyIsKeptAndHandedOverOnce() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .setClass(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().use { controller ->
            assertEquals(Uri.parse(link), controller.get().pendingLink)
            val flutter = FlutterSide(engine())
            // The first getPendingLink returns the held link and clears pendingLink; the second
            // returns null, so the link is handed over only once.
            assertEquals("success" to link, flutter.call("app.channel.shared.data", "getPendingLink"))
            assertNull(controller.get().pendingLink)
            assertEquals("success" to null, flutter.call("app.channel.shared.data", "getPendingLink"))
        }
    }

    @Test
    fun destroyReleasesTheHereEngineAndSetsTheGhostScreenFlag() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Runs the lifecycle through to destroy.
        controller.pause().stop().destroy()
        assertNull(SDKNativeEngine.getSharedInstance())
        val prefs = activity.applicationContext.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE)
        // The flag is stored as the string "true", not a boolean.
        assertEquals("true", prefs.getString("ghostScreen", null))
        // The engine stays cached while a count remains for the next host.
        assertEquals(1, EngineRefCounter.count)
        assertNotNull(FlutterEngineCache.getInstance().get("defaultEngine"))
    }
}
