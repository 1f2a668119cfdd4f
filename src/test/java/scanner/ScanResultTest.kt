/*
 * Drives one decoded barcode through the bridge dispatcher into a CaptureController bound to a
 * plain Activity, then reads the activity's result. The scanner view only records pause. The main
 * looper is idled so that work posted to the handler runs before the checks.
 */
package scanner

import android.app.Activity
import android.graphics.ImageFormat
import android.os.Handler
import android.os.Looper
import bridge.adapter.BridgeDispatcher
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.ResultMetadataType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A decoded code reaches the scan screen's result (the scan callback, ProcessingRequest kind 18). */
@RunWith(RobolectricTestRunner::class)
class ScanResultTest {
    @Test
    fun theCodeAndItsMetadataAreReturnedAndTheScreenCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var paused = false
        val view = DecoratedScannerView(object : ScannerView { override fun pause() { paused = true } })
        val controller = CaptureController(view, BeepManager(activity), Handler(Looper.getMainLooper()), activity, false)
        // The result carries the text, raw bytes, no points and the EAN-13 format, plus
        // orientation and UPC/EAN extension metadata that must reach the intent as extras.
        val code = Result("4006381333931", byteArrayOf(1, 2), arrayOf(), BarcodeFormat.EAN_13).apply {
            putMetadata(ResultMetadataType.ORIENTATION, 90)
            putMetadata(ResultMetadataType.UPC_EAN_EXTENSION, "12")
        }
        // The source frame is an empty 0×0 NV21 image, and the checks below do not use its pixels.
        BridgeDispatcher(controller, 0).onScanResult(ScanResult(code, SourceFrame(FrameImage(ByteArray(0), 0, 0), ImageFormat.NV21, 0)))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(paused)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val data = shadowOf(activity).resultIntent
        assertEquals("4006381333931", data.getStringExtra("SCAN_RESULT"))
        assertEquals("EAN_13", data.getStringExtra("SCAN_RESULT_FORMAT"))
        assertEquals(90, data.getIntExtra("SCAN_RESULT_ORIENTATION", 0))
        assertEquals("12", data.getStringExtra("SCAN_RESULT_UPC_EAN_EXTENSION"))
        // No image path extra is written for this result.
        assertFalse(data.hasExtra("SCAN_RESULT_IMAGE_PATH"))
        assertTrue(activity.isFinishing)
    }
}
