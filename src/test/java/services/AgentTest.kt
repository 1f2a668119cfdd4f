/*
 * Tests the app's runtime services on Robolectric: session counting from activity lifecycle
 * callbacks, the Flutter side's analytics and agent channels against local servers,
 * notification-open handling, printing a WebView page to PDF, a back-aware EditText, a pill
 * outline, colour conversion between white points, and list spacing. The Flutter tests clear
 * FlutterEngineCache before building MainActivity, so a fresh engine is cached under
 * defaultEngine. They then call plugin methods through FlutterSide and read what the servers
 * received. The lifecycle tests register a LifecycleDispatcher on the application, so
 * Robolectric's activity controllers feed a StatsCore.
 */
package services

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.content.Context
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.webkit.WebView
import android.graphics.Outline
import android.graphics.Rect
import android.view.KeyEvent
import android.view.ContextThemeWrapper
import app.color.ColorSpaceTransform
import app.color.RgbModel
import app.color.WhitePoint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.LifecycleDispatcher
import app.state.SpacingItemDecoration
import java.util.function.UnaryOperator
import app.ui.custom.BackAwareEditText
import app.ui.custom.FullyDrawnActivity
import app.ui.custom.OutlineProvider
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import app.webprint.LocalDataEntry
import app.webprint.PdfPrintClient
import java.io.File
import java.io.FileOutputStream
import pdf.PdfExporter
import app.runtime.SessionTracker
import app.runtime.StatsCore
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.util.ArrayDeque
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import agentserver.Collector
import analyticsserver.AnalyticsServer
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import bridge.ChannelPlugin
import com.synomex.toggmobile.FlutterSide
import com.synomex.toggmobile.MainActivity
import io.flutter.embedding.engine.FlutterEngineCache
import app.helpers.UrlParams
import app.kyc.await
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AgentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sessionLastsWhileAnActivityIsStarted() {
        val core = StatsCore(SessionTracker())
        app.registerActivityLifecycleCallbacks(LifecycleDispatcher(core))
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        // Both activities are started, yet they share one session.
        assertEquals(2, core.activityCount)
        assertEquals(1, core.sessions.sessionCount)
        assertFalse(core.config.deviceState.inBackground)
        first.pause().stop()
        // One started activity still keeps the session running. Stopping the last one ends it and
        // marks the device as in background.
        assertTrue(core.sessions.running)
        second.pause().stop()
        assertFalse(core.sessions.running)
        assertTrue(core.config.deviceState.inBackground)
    }

    // From the start: the Flutter side's analytics init counts MainActivity, started before it;
    // the SDK's server hears of the session begun and of its end with its length.
    @Test
    fun analyticsInitFromTheFlutterSideCountsTheSessionOfTheStart() {
        val server = AnalyticsServer()
        val url = server.start()
        // Clearing the cache makes MainActivity's setup cache a new engine, so the plugin core
        // read below belongs to this test.
        FlutterEngineCache.getInstance().clear()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val engine = FlutterEngineCache.getInstance().get("defaultEngine")!!
        // The init argument is a JSON array of the server URL and the app key. The reply pairs a
        // status with a result.
        assertEquals("success" to "initialized: success", FlutterSide(engine).call("countly_flutter", "init", mapOf("data" to "[\"$url\", \"k1\"]")))
        val core = (engine.plugins.get(ChannelPlugin::class.java) as ChannelPlugin).core
        assertTrue(core.sessions.running)
        // Advancing the main looper's clock by 5 s is what the end request reports as
        // session_duration=5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        main.pause().stop()
        assertFalse(core.sessions.running)
        assertEquals(1, core.sessions.sessionCount)
        // Wait until both requests have reached the server before stopping it.
        await { server.requests.size >= 2 }
        server.stop()
        assertEquals(listOf("GET /i?app_key=k1&begin_session=1", "GET /i?app_key=k1&end_session=1&session_duration=5"), server.requests)
    }

    @Test
    fun stopWithoutStartOnlyLogsAnError() {
        val core = StatsCore(SessionTracker())
        // get() builds the activity without starting it, so this stop has no matching start.
        LifecycleDispatcher(core).onActivityStopped(Robolectric.buildActivity(Activity::class.java).get())
        assertEquals(0, core.activityCount)
        // The count does not go below 0, and the mismatch is only logged.
        assertEquals(listOf("must call onStart before onStop"), core.log.errors)
    }

    @Test
    fun notificationOpenIsHandledOncePerMessageId() {
        // Initialises the default Firebase app only when none exists, since a second default app
        // cannot be created in the same process.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(
            app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build()
        )
        val dispatcher = LifecycleDispatcher()
        app.registerActivityLifecycleCallbacks(dispatcher)
        // The intent carries a message id and notification analytics data, as an opened
        // notification would.
        val intent = Intent().putExtra("google.message_id", "m1")
            .putExtra("gcm.n.analytics_data", Bundle().apply { putString("google.c.a.e", "1"); putString("google.c.a.tc", "1") })
        Robolectric.buildActivity(Activity::class.java, intent).create()
        // The same intent opens a second activity. Its message id is handled once, so the queue
        // holds m1 a single time.
        Robolectric.buildActivity(Activity::class.java, intent).create()
        // Unregistering keeps this dispatcher from seeing the activities of later tests.
        app.unregisterActivityLifecycleCallbacks(dispatcher)
        assertEquals(listOf("m1"), (dispatcher.target as ArrayDeque<*>).toList())
    }

    // The WebView engine's print adapter, played here: lays out one document and writes a PDF
    // header, or fails the layout.
    private class PrintingWebView(context: Context, val fail: Boolean) : WebView(context) {
        override fun createPrintDocumentAdapter(name: String) = object : PrintDocumentAdapter() {
            override fun onLayout(old: PrintAttributes?, new: PrintAttributes, cancel: CancellationSignal?,
                                  callback: LayoutResultCallback, extras: Bundle?) =
                if (fail) callback.onLayoutFailed("no pages")
                else callback.onLayoutFinished(PrintDocumentInfo.Builder(name).build(), true)

            override fun onWrite(pages: Array<out PageRange>, out: ParcelFileDescriptor, cancel: CancellationSignal,
                                 callback: WriteResultCallback) {
                // Writes only a PDF header into the given descriptor, so the saved file's content
                // can be checked exactly.
                FileOutputStream(out.fileDescriptor).write("%PDF-1.4".toByteArray())
                callback.onWriteFinished(pages)
            }
        }
    }

    private fun printPage(fail: Boolean): List<String> {
        val results = mutableListOf<String>()
        val callback = object : LocalDataEntry {
            // Each outcome is recorded as a string: either the saved path, or the failure message
            // prefixed with "failed".
            override fun onPdfSaved(path: String) { results += path }
            override fun onPdfFailed(message: String) { results += "failed: $message" }
        }
        val webView = PrintingWebView(app, fail)
        // printPage reads the results as soon as this call returns, and the test expects them
        // filled, so the print runs within this call.
        PdfPrintClient(object : PdfExporter {}, webView, app, callback).onPageFinished(webView, "https://example.com")
        return results
    }

    @Test
    fun loadedPageIsPrintedToPdfInFilesDir() {
        // The PDF is saved under a fixed name in filesDir.
        val pdf = File(app.filesDir, "TemporaryDocumentName.pdf")
        assertEquals(listOf(pdf.path), printPage(false))
        assertEquals("%PDF-1.4", pdf.readText())
        assertEquals(listOf("failed: no pages"), printPage(true))
    }

    @Test
    fun backKeyReleaseGoesToTheCallbackBeforeTheInputMethod() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val edit = BackAwareEditText(ContextThemeWrapper(activity, 0), null, 0)
        val release = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)
        // Without a callback, the back release is not consumed. With one returning true, it is.
        assertFalse(edit.onKeyPreIme(KeyEvent.KEYCODE_BACK, release))
        edit.onBackPressed = { true }
        assertTrue(edit.onKeyPreIme(KeyEvent.KEYCODE_BACK, release))
        assertNotNull(edit.getInputMethodManager())
        // With an activity-based context an InputMethodManager is found. With the application
        // context the getter yields null.
        assertNull(BackAwareEditText(app, null, 0).getInputMethodManager())
    }

    @Test
    fun pillOutlineRoundsBoundsOut() {
        val view = FullyDrawnActivity(app)
        // The left and right bounds, 0.2 and 10.6, round out to 0 and 11, while top and bottom
        // stay 0 and 4. The radius of 5.5 is half the rounded width of 11.
        view.outlineBounds.set(0.2f, 0f, 10.6f, 4f)
        val outline = Outline()
        OutlineProvider(view).getOutline(view, outline)
        val rect = Rect()
        outline.getRect(rect)
        assertEquals(Rect(0, 0, 11, 4), rect)
        assertEquals(5.5f, outline.radius)
    }

    @Test
    fun whiteStaysWhiteAcrossWhitePointsUnlessAbsolute() {
        val linear = UnaryOperator.identity<Double>()
        val d65 = RgbModel(WhitePoint(0.31271f, 0.32902f), floatArrayOf(
            0.4124564f, 0.2126729f, 0.0193339f, 0.3575761f, 0.7151522f, 0.1191920f, 0.1804375f, 0.0721750f, 0.9503041f
        ), linear, linear)
        val d50 = RgbModel(WhitePoint(0.34567f, 0.35850f), floatArrayOf(
            0.4360747f, 0.2225045f, 0.0139322f, 0.3850649f, 0.7168786f, 0.0971045f, 0.1430804f, 0.0606169f, 0.7141733f
        ), linear, linear)
        // Unpacks three 16-bit channels from the packed result (red at bit 32, green at 16, blue
        // at 0) and scales each to 0..1 by dividing by 65535.
        fun channels(packed: Long) = listOf(32, 16, 0).map { (packed shr it and 0xFFFF) / 65535f }
        // Converting with kind 0, white on the D65 model stays white on the D50 model within 0.003
        // per channel.
        channels(ColorSpaceTransform(d65, d50, 0).convert(1f, 1f, 1f, 1f)).forEach { assertEquals(1f, it, 0.003f) }
        // With kind 3, white no longer maps to white: red falls below 0.99 while blue reaches 1.
        val (r, _, b) = channels(ColorSpaceTransform(d65, d50, 3).convert(1f, 1f, 1f, 1f))
        assertTrue(r < 0.99f && b == 1f)
    }

    @Test
    fun firstItemAloneGetsLeadingSpacing() {
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 2
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(app).apply { minimumHeight = 10 }) {}
        }
        // Measuring and laying out at 100×100 attaches both 10-pixel items as children, so
        // getChildAt returns both item views.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 100)
        val offsets = (0..1).map { i -> Rect().also { SpacingItemDecoration(8, 0).getItemOffsets(it, list.getChildAt(i), list, RecyclerView.State()) } }
        // With spacing 8, the first item gets 8 above and 8 below, and the second gets only 8
        // below, so every gap between items is 8.
        assertEquals(listOf(Rect(0, 8, 0, 8), Rect(0, 0, 0, 8)), offsets)
    }

    // From the start: the agent set up over its plugin beacons the session and the views
    // (the first only kept, a resumed screen reported, with the user named), and flushes its
    // counted custom events.
    @Test
    fun agentSetUpFromTheFlutterSideBeaconsViewsAndFlushesCountedEvents() {
        val collector = Collector()
        val url = collector.start()
        try {
            FlutterEngineCache.getInstance().clear()
            Robolectric.buildActivity(MainActivity::class.java).setup()
            // The fresh MainActivity caches defaultEngine, whose agent plugin the calls below
            // reach.
            val flutter = FlutterSide(FlutterEngineCache.getInstance().get("defaultEngine")!!)
            assertEquals("success" to null, flutter.call("evtetra_agent", "setup", mapOf("key" to "app-key", "reportingUrl" to url)))
            flutter.call("evtetra_agent", "setView", mapOf("viewName" to "Home"))
            flutter.call("evtetra_agent", "setUserName", mapOf("userName" to "Ada"))
            // This second activity resuming is the screen that the view beacon reports, named
            // Activity, while Home is only kept.
            Robolectric.buildActivity(Activity::class.java).setup()
            repeat(3) { flutter.call("evtetra_agent", "reportEvent", mapOf("eventName" to "checkout", "viewName" to "Cart")) }
            // A report without eventName fails, with the method name as the error.
            assertEquals("error" to "reportEvent", flutter.call("evtetra_agent", "reportEvent", mapOf("viewName" to "Cart")))
            // Wait for the session, view and event beacons to reach the collector.
            await { collector.beacons.size >= 3 }
            val (session, view) = collector.beacons
            // The first beacon is the session start. The second is a view change for the resumed
            // Activity, carrying the app key and the user name.
            assertEquals(listOf("sessionStart", "viewChange", "Activity", "app-key", "Ada"), listOf(UrlParams.param(session, "t"),
                UrlParams.param(view, "t"), UrlParams.param(view, "v"), UrlParams.param(view, "k"), UrlParams.param(view, "un")))
            // The three checkout reports are flushed as one counted event. The beacon's text
            // serves as the failure message.
            assertTrue(collector.beacons[2], collector.beacons[2].contains("\"count\": 3") && collector.beacons[2].contains("\"cen\": \"checkout\""))
        } finally {
            // Stopping in finally frees the collector even when an assertion fails.
            collector.stop()
        }
    }
}
