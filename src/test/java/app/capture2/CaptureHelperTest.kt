/*
 * Covers CaptureHelper in two modes, chosen by its constructor. Built from DeviceFilter arrays, it
 * matches a BLE scan result. Built from a boolean, it decides whether camera capture callbacks get
 * wrapped and tracked. The scan test parses one raw advertising record into a scan result and
 * checks filter combinations against it. The monitor test follows one tracked request through
 * cancelAll to the combined future.
 */
package app.capture2

import android.bluetooth.BluetoothAdapter
import android.os.ParcelUuid
import blefilter.DeviceFilter
import com.polidea.rxandroidble2.internal.scan.RxBleInternalScanResult
import com.polidea.rxandroidble2.internal.util.ScanRecordParser
import com.polidea.rxandroidble2.scan.IsConnectable
import com.polidea.rxandroidble2.scan.ScanCallbackType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hub's BLE filter matching (kind 14) and request monitor (kind 5). */
@RunWith(RobolectricTestRunner::class)
class CaptureHelperTest {
    @Test
    fun scanResultsMatchWhenAnyFilterAcceptsThemOnNameUuidOrMaskedManufacturerData() {
        // Advertised: name "Cam1", service 0x180D, manufacturer 0x004C with bytes 1, 2.
        val record = ScanRecordParser().parseFromBytes(
            byteArrayOf(5, 9, 'C'.code.toByte(), 'a'.code.toByte(), 'm'.code.toByte(), '1'.code.toByte(),
                3, 3, 0x0D, 0x18, 5, -1, 0x4C, 0, 1, 2)
        )
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF")
        val result = RxBleInternalScanResult(device, -50, 0L, record, ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, IsConnectable.CONNECTABLE)
        val heart = ParcelUuid.fromString("0000180D-0000-1000-8000-00805F9B34FB")
        val other = ParcelUuid.fromString("0000180F-0000-1000-8000-00805F9B34FB")
        fun matches(vararg filters: DeviceFilter) = CaptureHelper(arrayOf(*filters)).matches(result)
        // An array holding only EMPTY filters is expected to set the flag.
        assertTrue(CaptureHelper(arrayOf(DeviceFilter.EMPTY, DeviceFilter.EMPTY)).isFlagSet())
        assertTrue(matches(DeviceFilter(deviceName = "Cam1")))
        // Matching is any-of: neither the wrong name nor the other service UUID is advertised, so
        // the pair fails. A list in which one filter's UUID is advertised passes.
        assertFalse(matches(DeviceFilter(deviceName = "Cam2"), DeviceFilter(serviceUuid = other)))
        assertTrue(matches(DeviceFilter(serviceUuid = other), DeviceFilter(serviceUuid = heart)))
        // Data 1, 3 differs from the advertised 1, 2 in its second byte, so it fails when
        // unmasked.
        assertFalse(matches(DeviceFilter(manufacturerId = 0x4C, manufacturerData = byteArrayOf(1, 3))))
        // The mask -1, 0 ignores the second byte, so only the first byte has to match.
        assertTrue(matches(DeviceFilter(manufacturerId = 0x4C, manufacturerData = byteArrayOf(1, 3), manufacturerDataMask = byteArrayOf(-1, 0))))
        // A filter on another device address fails even though it sets no other criteria.
        assertFalse(matches(DeviceFilter(deviceAddress = "11:22:33:44:55:66")))
    }

    @Test
    fun aMonitoredRequestLeavesTheMonitorWhenCancelledAndTheCombinedFutureCompletes() {
        val unmonitored = CaptureHelper(false)
        val callback = object : android.hardware.camera2.CameraCaptureSession.CaptureCallback() {}
        // Without monitoring, the callback comes back as is, not wrapped.
        assertSame(callback, unmonitored.wrapCallback(callback))
        val monitor = CaptureHelper(true)
        monitor.wrapCallback(callback)
        // payload holds the tracked requests, and wrapping one callback adds exactly one.
        val tracked = monitor.payload as List<*>
        assertEquals(1, tracked.size)
        val combined = monitor.getCombinedFuture()
        assertFalse(combined.isDone)
        monitor.cancelAll()
        assertTrue(tracked.isEmpty())
        assertTrue(combined.isDone)
        // Once all are cancelled, getCombinedFuture returns the shared NULL_RESULT future itself
        // rather than a new one.
        assertSame(futures.CompletedFuture.NULL_RESULT, monitor.getCombinedFuture())
    }
}
