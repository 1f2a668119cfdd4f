/*
 * Checks that the scanner plugin's Android handlers deliver results to Flutter channels of a fresh
 * engine through TaskRunner. The lazy engine clears the cache, sets up MainActivity and takes the
 * cached engine, so each test instance builds its own engine on first use. onMain posts a task to
 * the main looper and idles it, so a delivery has finished before the next assert. The event test
 * listens on the Flutter side of the messenger and decodes each message as a JSON envelope. The
 * method test keeps a call's Result pending and checks how TaskRunner answers it.
 */
package com.synomex.toggmobile

import android.os.Handler
import android.os.Looper
import app.dispatch5.TaskRunner
import app.scanner.BarcodeEventHandler
import app.scanner.ScannerHandler
import dev.steenbakker.mobile_scanner.NoCamera
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ML scanner's events and results reach the Flutter side through TaskRunner. */
@RunWith(RobolectricTestRunner::class)
class ScannerEventsTest {
    private val engine by lazy {
        FlutterEngineCache.getInstance().clear()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        FlutterEngineCache.getInstance().get("defaultEngine")!!
    }

    private fun onMain(task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
        // Idling runs the posted task immediately, which makes delivery synchronous for the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun barcodeEventsReachTheFlutterSideOnlyWhileItListens() {
        val name = "dev.steenbakker.mobile_scanner/scanner/event"
        val events = mutableListOf<Any?>()
        // A handler on the Flutter side of the messenger receives what the platform side sends on
        // this event channel.
        engine.dartExecutor.flutterSideMessenger.setMessageHandler(name) { message, _ ->
            events += JSONMethodCodec.INSTANCE.decodeEnvelope(message)
        }
        val barcodes = BarcodeEventHandler()
        EventChannel(engine.dartExecutor.binaryMessenger, name).setStreamHandler(barcodes)
        val event = mapOf("name" to "barcode", "data" to listOf(mapOf("rawValue" to "door-42")))
        onMain(TaskRunner(13, barcodes, event))
        // The event sent before anything listens is not delivered.
        assertEquals(0, events.size)
        // Invoking "listen" on a method channel with the event channel's name is how the Flutter
        // side opens an EventChannel stream.
        MethodChannel(engine.dartExecutor.flutterSideMessenger, name).invokeMethod("listen", null)
        onMain(TaskRunner(13, barcodes, event))
        assertEquals(listOf<Any?>(event), events)
    }

    @Test
    fun aPendingAnalyzeCallIsAnsweredOnceAndStartErrorsGetTheirCodes() {
        val name = "dev.steenbakker.mobile_scanner/scanner/method"
        val scanner = ScannerHandler()
        MethodChannel(engine.dartExecutor.binaryMessenger, name).setMethodCallHandler { _, result ->
            scanner.pendingResult = result
        }
        val answers = mutableListOf<Pair<String, Any?>>()
        val flutter = object : MethodChannel.Result {
            override fun success(result: Any?) { answers += "success" to result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers += "error" to errorCode }
            override fun notImplemented() {}
        }
        MethodChannel(engine.dartExecutor.flutterSideMessenger, name).invokeMethod("analyzeImage", null, flutter)
        onMain(TaskRunner(18, scanner, listOf(mapOf("rawValue" to "door-42"))))
        // A later error finds nothing pending and is dropped.
        onMain(TaskRunner(16, scanner, "late"))
        // The raw barcode list is answered wrapped as a map with the name "barcode" and the list
        // under "data".
        assertEquals(listOf("success" to mapOf("name" to "barcode", "data" to listOf(mapOf("rawValue" to "door-42")))), answers)
        // This runs directly, off the looper, and the error goes straight to the given Result.
        TaskRunner(17, NoCamera(), flutter).run()
        assertEquals("error" to "MOBILE_SCANNER_NO_CAMERA_ERROR", answers.last())
    }
}
