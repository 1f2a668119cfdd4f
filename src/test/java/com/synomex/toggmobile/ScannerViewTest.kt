/*
 * Opens the barcode scanner as a platform view through a create call on "flutter/platform_views",
 * feeds camera frames to it, and checks what it sends back on its per-view channel. open clears
 * the engine cache and sets up MainActivity so that each test gets a fresh engine, then creates
 * the view and idles the main looper. view looks the view up by id on that engine, and show idles
 * after each frame so that the view's posted results arrive. Tests that expect scans add a back
 * camera before calling open, while the camera-error test clears the camera info instead.
 */
package com.synomex.toggmobile

import android.os.Looper
import barcode.scan.BarcodeScannerView
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/** The barcode scanner view, opened as a platform view through the engine stand-in, on the start's display. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CameraStills.Display::class])
class ScannerViewTest {
    /**
     * Returns the FlutterSide together with the create call's result pair, whose first element is
     * the outcome kind and whose second is the value.
     */
    private fun open(id: Int, params: Any? = null): Pair<FlutterSide, Pair<String, Any?>> {
        FlutterEngineCache.getInstance().clear()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val flutter = FlutterSide(FlutterEngineCache.getInstance().get("defaultEngine")!!)
        val created = flutter.call("flutter/platform_views", "create",
            mapOf("id" to id, "viewType" to "barcode_scan/scanner_view", "params" to params))
        // Idling runs any work the view posted while being created, such as a camera error
        // message.
        shadowOf(Looper.getMainLooper()).idle()
        return flutter to created
    }

    /**
     * The cast fails if the id belongs to some other kind of view.
     */
    private fun view(id: Int) = FlutterEngineCache.getInstance().get("defaultEngine")!!
        .platformViewsController.getPlatformViewById(id) as BarcodeScannerView

    private fun show(id: Int, text: String?, inverted: Boolean = false) {
        CameraFrames.show(view(id), text, inverted)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun qrCodeInTheViewfinderReachesFlutterOnceAndAnEmptyFrameNot() {
        CameraFrames.addBackCamera()
        val (flutter, created) = open(7)
        assertEquals("success" to 7, created)
        show(7, null)
        // A frame without a code sends nothing.
        assertTrue(flutter.received.isEmpty())
        show(7, "door-42")
        val (channel, call) = flutter.received.single()
        // The view's channel is the view type followed by "_" and the id, so view 7 sends on
        // "barcode_scan/scanner_view_7".
        assertEquals("barcode_scan/scanner_view_7" to "onScan", channel to call.method)
        assertEquals(mapOf("code" to "door-42", "format" to "QR_CODE"), call.arguments)
        // Scanning pauses after a hit: later frames are not decoded.
        show(7, "door-43")
        assertEquals(1, flutter.received.size)
    }

    @Test
    fun lightOnDarkCodeIsReadAndOtherFormatsAreNot() {
        CameraFrames.addBackCamera()
        val (flutter, _) = open(3)
        show(3, "inverted", inverted = true)
        assertEquals(mapOf("code" to "inverted", "format" to "QR_CODE"), flutter.received.single().second.arguments)
        // A view asked for EAN-13 only does not read a QR code.
        flutter.call("flutter/platform_views", "create",
            mapOf("id" to 4, "viewType" to "barcode_scan/scanner_view", "params" to mapOf("formats" to listOf("EAN_13"))))
        shadowOf(Looper.getMainLooper()).idle()
        show(4, "door-42")
        // The count stays at 1, meaning view 4 sent nothing for the QR code.
        assertEquals(1, flutter.received.size)
    }

    @Test
    fun withoutABackCameraTheViewReportsACameraErrorAndUnknownTypesAreRefused() {
        // Clearing the camera info leaves the host with no back camera.
        ShadowCamera.clearCameraInfo()
        val (flutter, created) = open(1)
        assertEquals("success" to 1, created)
        // Creation still succeeds, and the missing camera is reported afterwards as onCameraError.
        assertEquals("onCameraError", flutter.received.single().second.method)
        assertEquals("error", flutter.call("flutter/platform_views", "create", mapOf("id" to 2, "viewType" to "nope")).first)
        // Disposing view 1 answers success with a null value.
        assertEquals("success" to null, flutter.call("flutter/platform_views", "dispose", mapOf("id" to 1)))
    }
}
