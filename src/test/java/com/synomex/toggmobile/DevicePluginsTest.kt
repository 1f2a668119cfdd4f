/*
 * Tests call the "flutter_jailbreak_detection" and "smart_access_plugin" channels the way Dart
 * code would, after MainActivity's setup has registered the plugins on the cached "defaultEngine".
 * Each answer comes back as an outcome and value pair, such as "success" to false or "error" to
 * "-1". The keystore provider is installed before the activity starts, and the tests change device
 * state through the shadows before each call.
 */
package com.synomex.toggmobile

import android.bluetooth.BluetoothManager
import android.content.pm.PackageInfo
import android.provider.Settings
import device.keystore.AndroidKeyStoreProvider
import java.io.File
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** The jailbreak and smart-access plugins, attached by the registrant at the start. */
@RunWith(RobolectricTestRunner::class)
class DevicePluginsTest {
    /**
     * The application whose settings, packages and permissions the shadows change between calls.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var flutter: FlutterSide

    @Before
    fun start() {
        AndroidKeyStoreProvider.install()
        FlutterEngineCache.getInstance().clear()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        flutter = FlutterSide(FlutterEngineCache.getInstance().get("defaultEngine")!!)
    }

    private fun jailbreak(method: String) = flutter.call("flutter_jailbreak_detection", method)
    private fun smart(method: String, args: Map<String, Any?>) = flutter.call("smart_access_plugin", method, args)
    /**
     * Reads two hex digits per byte, so "0102" becomes bytes 1 and 2.
     */
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun cleanDeviceIsNotJailbrokenAndDeveloperModeFollowsTheSetting() {
        assertEquals("success" to false, jailbreak("jailbroken"))
        assertEquals("success" to false, jailbreak("developerMode"))
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 1)
        assertEquals("success" to true, jailbreak("developerMode"))
        // An unknown method is answered as notImplemented, with no value.
        assertEquals("notImplemented" to null, jailbreak("isRooted"))
    }

    @Test
    fun rootManagerPackageOrTestKeysBuildCountAsJailbroken() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.topjohnwu.magisk" })
        assertEquals("success" to true, jailbreak("jailbroken"))
        // The package is removed so that the build tags alone decide the next answer.
        shadowOf(app.packageManager).deletePackage("com.topjohnwu.magisk")
        ShadowBuild.setTags("test-keys")
        assertEquals("success" to true, jailbreak("jailbroken"))
    }

    @Test
    fun debuggablePropertyOrRwSystemMountCountAsJailbroken() {
        // The tests write command outputs as files under this relative folder. The answers show
        // them being read: ro.debuggable 1 counts, a /system mount with rw counts, ro does not,
        // and the short line causes no failure. The finally block removes the folder so other
        // tests see no files.
        val device = File("target/device").apply { mkdirs() }
        try {
            File(device, "getprop").writeText("[ro.debuggable]: [1]\n[ro.secure]: [1]\n")
            assertEquals("success" to true, jailbreak("jailbroken"))
            File(device, "getprop").delete()
            File(device, "mount").writeText("short line\n/dev/block/dm-0 on /system type ext4 (rw,seclabel)\n")
            assertEquals("success" to true, jailbreak("jailbroken"))
            File(device, "mount").writeText("/dev/block/dm-0 on /system type ext4 (ro,seclabel)\n")
            assertEquals("success" to false, jailbreak("jailbroken"))
        } finally {
            device.deleteRecursively()
        }
    }

    @Test
    fun generatedKeySignsAMessageThatVerifiesAndAChangedMessageFails() {
        val ids = mapOf("truId" to "T1", "vin" to "V1")
        // The pair is made once: true, then false while the alias holds it.
        assertEquals("success" to true, smart("generateKeystore", ids))
        assertEquals("success" to false, smart("generateKeystore", ids))
        val publicKey = smart("getPublicKey", ids).second as String
        // 130 hex characters are 65 bytes; the leading 04 marks an uncompressed elliptic-curve
        // point.
        assertTrue(publicKey.length == 130 && publicKey.startsWith("04"))
        val message = "unlock".toByteArray()
        val signature = smart("signMsg", ids + ("data" to message)).second as String
        // 128 hex characters make a 64-byte signature.
        assertEquals(128, signature.length)
        // The public key is passed without its "04" prefix, as 64 raw bytes.
        val verify = mapOf("signature" to hex(signature), "publicKey" to hex(publicKey.substring(2)))
        assertEquals("success" to true, smart("verifySignature", verify + ("data" to message)))
        assertEquals("success" to false, smart("verifySignature", verify + ("data" to "unlocK".toByteArray())))
        // A two-byte key cannot verify, and the answer is false rather than an error.
        assertEquals("success" to false, smart("verifySignature", verify + ("data" to message) + ("publicKey" to hex("0102"))))
        // Deleting answers true once; afterwards there is no key to export or sign with.
        assertEquals("success" to true, smart("deletePrivateKey", ids))
        assertEquals("success" to false, smart("deletePrivateKey", ids))
        // With no key left, the public key is answered as "00".
        assertEquals("success" to "00", smart("getPublicKey", ids))
        assertEquals("error", smart("signMsg", ids + ("data" to message)).first)
    }

    @Test
    fun missingArgumentsGiveErrorCodeMinusOne() {
        // Each method lacking one of its required arguments answers error code "-1".
        assertEquals("error" to "-1", smart("generateKeystore", mapOf("truId" to "T1")))
        assertEquals("error" to "-1", smart("signMsg", mapOf("truId" to "T1", "vin" to "V1")))
        assertEquals("error" to "-1", smart("deletePrivateKey", mapOf("vin" to "V1")))
        assertEquals("error" to "-1", smart("getPublicKey", mapOf()))
        assertEquals("error" to "-1", smart("verifySignature", mapOf("data" to hex("00"))))
        // isBondedDevice has no such check: the engine answers its failure as "error".
        assertEquals("error", smart("isBondedDevice", mapOf()).first)
    }

    @Test
    fun bondCheckNeedsTheConnectPermissionAndTheExactName() {
        // One device named "Car Key" is bonded. The answer is false until BLUETOOTH_CONNECT is
        // granted; after that only the exact name matches, so "Car" gives false.
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        val car = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(car).setName("Car Key")
        shadowOf(adapter).setBondedDevices(setOf(car))
        assertEquals("success" to false, smart("isBondedDevice", mapOf("deviceName" to "Car Key")))
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT")
        assertEquals("success" to true, smart("isBondedDevice", mapOf("deviceName" to "Car Key")))
        assertEquals("success" to false, smart("isBondedDevice", mapOf("deviceName" to "Car")))
    }
}
