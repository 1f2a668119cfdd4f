/*
 * Drives the reactive BLE plugin end to end under Robolectric. Shadows grant location permission
 * and switch Bluetooth and location on. MainActivity is then built so that its cached
 * "defaultEngine" carries the plugin, and simulated peripherals are placed in
 * BlePeripheral.inRange. FlutterSide issues method calls on the plugin's channels, while handlers
 * on the engine's Flutter-side messenger record each message the plugin sends on the status, scan
 * and connection channels as a "channel json" string. The single assertion at the end compares
 * that record in arrival order, so any extra, missing or reordered event fails the test.
 */
package services

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Intent
import android.os.Looper
import com.synomex.toggmobile.FlutterSide
import com.synomex.toggmobile.MainActivity
import device.ble.BlePeripheral
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.JSONMethodCodec
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The reactive BLE plugin, attached by the registrant at the start; its events on its channels. */
@RunWith(RobolectricTestRunner::class)
class BleTest {
    @Test
    fun statusScanAndConnectionEventsReachTheFlutterSide() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The shadow of the application's adapter is kept so that switching it off later can
        // produce the BLUETOOTH_NOT_ENABLED status event.
        val adapter = shadowOf(app.getSystemService(android.bluetooth.BluetoothManager::class.java).adapter)
        adapter.setEnabled(true)
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(true)
        // Clearing the cache first makes the lookup below return the engine that this activity's
        // setup stored, not one left over from another test.
        FlutterEngineCache.getInstance().clear()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val engine = FlutterEngineCache.getInstance().get("defaultEngine")!!
        val flutter = FlutterSide(engine)
        val events = mutableListOf<String>()
        for (channel in listOf("status", "scan", "connection")) {
            // A handler on the Flutter-side messenger catches what the plugin sends to Dart on
            // reactive_ble/<channel>. Each envelope is decoded and re-encoded as JSON text, so the
            // final check is plain string equality.
            engine.dartExecutor.flutterSideMessenger.setMessageHandler("reactive_ble/$channel") { message, _ ->
                events += "$channel " + JSONMethodCodec.INSTANCE.encodeValue(JSONMethodCodec.INSTANCE.decodeEnvelope(message))
            }
        }
        val serviceId = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")
        val levelId = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
        val battery = BluetoothGattService(serviceId, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        // Properties 2 and permissions 1 are Android's PROPERTY_READ and PERMISSION_READ; the
        // value 87 is what readCharacteristic is expected to return below.
        battery.addCharacteristic(BluetoothGattCharacteristic(levelId, 2, 1).apply { value = byteArrayOf(87) })
        // The scan event shows the fourth and fifth arguments joined as manufacturerData: 0x004c
        // followed by bytes 01 and 02 gives "004c0102". The value 185 is the MTU that requestMtu
        // answers below, even though 512 is asked for.
        val lamp = BlePeripheral("AA:BB:CC:DD:EE:01", "Lamp", -60, 0x004c, byteArrayOf(1, 2), 185, battery)
        // Other advertises no service, so the serviceIds filter keeps it out of the scan events,
        // but it can still be connected by address later.
        BlePeripheral.inRange += BlePeripheral("AA:BB:CC:DD:EE:02", "Other", -70, 1, byteArrayOf(), 23)
        BlePeripheral.inRange += lamp

        flutter.call("reactive_ble/status", "listen")
        flutter.call("reactive_ble/scan", "listen", mapOf("serviceIds" to listOf(serviceId.toString())))
        flutter.call("reactive_ble/connection", "listen")
        val device = mapOf("deviceId" to lamp.address)
        // Each successful connect is expected as a connecting event and then a connected event for
        // that deviceId.
        assertEquals("success" to null, flutter.call("reactive_ble/methods", "connectToDevice", device))
        assertEquals("success" to 185, flutter.call("reactive_ble/methods", "requestMtu", device + ("mtu" to 512)))
        // The byte array is turned into a list because arrays inside a Pair compare by identity,
        // so a raw array would never match.
        assertEquals("success" to byteArrayOf(87).toList(), flutter.call("reactive_ble/methods", "readCharacteristic",
            device + ("characteristicId" to levelId.toString())).let { it.first to (it.second as ByteArray).toList() })
        // An id that the lamp's battery service does not carry answers with this error code
        // instead of a value.
        assertEquals("error" to "BleCharacteristicNotFoundException", flutter.call("reactive_ble/methods", "readCharacteristic",
            device + ("characteristicId" to "00002a00-0000-1000-8000-00805f9b34fb")))
        val other = mapOf("deviceId" to "AA:BB:CC:DD:EE:02")
        flutter.call("reactive_ble/methods", "connectToDevice", other)
        // Leaving range disconnects the lamp with status 8, which appears in the failure text with
        // the MAC masked.
        lamp.goOutOfRange()
        adapter.setEnabled(false)
        // The broadcast is queued on the main looper, and idling it delivers it. This yields
        // BLUETOOTH_NOT_ENABLED, followed by Other's disconnect with status -1.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        // With the adapter off, a new connect still reports connecting before it ends in the same
        // unknown-status disconnect.
        flutter.call("reactive_ble/methods", "connectToDevice", other)
        val lamp1 = "\"deviceId\":\"AA:BB:CC:DD:EE:01\""
        val other2 = "\"deviceId\":\"AA:BB:CC:DD:EE:02\""
        val unknown = "\"Disconnected from MAC='XX:XX:XX:XX:XX:XX' with status -1 (UNKNOWN)\""
        // The lamp's disconnect precedes the status change because going out of range happened
        // first; nothing from Other appears on the scan channel.
        assertEquals(listOf("status \"READY\"",
            "scan {\"rssi\":-60,\"name\":\"Lamp\",\"serviceUuids\":[\"$serviceId\"],\"id\":\"AA:BB:CC:DD:EE:01\",\"manufacturerData\":\"004c0102\"}",
            "connection {\"connectionState\":\"connecting\",\"failure\":null,$lamp1}",
            "connection {\"connectionState\":\"connected\",\"failure\":null,$lamp1}",
            "connection {\"connectionState\":\"connecting\",\"failure\":null,$other2}",
            "connection {\"connectionState\":\"connected\",\"failure\":null,$other2}",
            "connection {\"connectionState\":\"disconnected\",\"failure\":\"Disconnected from MAC='XX:XX:XX:XX:XX:XX' with status 8 " +
                "(GATT_INSUF_AUTHORIZATION or GATT_CONN_TIMEOUT)\",$lamp1}",
            "status \"BLUETOOTH_NOT_ENABLED\"", "connection {\"connectionState\":\"disconnected\",\"failure\":$unknown,$other2}",
            "connection {\"connectionState\":\"connecting\",\"failure\":null,$other2}",
            "connection {\"connectionState\":\"disconnected\",\"failure\":$unknown,$other2}"), events)
    }
}
