/*
 * Exposes EC key management and a Bluetooth bond check to Flutter over the smart_access_plugin
 * method channel; onAttachedToEngine must run first to store the application context and register
 * this handler, which onDetachedFromEngine removes. Each key lives in the AndroidKeyStore under an
 * alias that SmartAccessHelper.keyAlias builds from truId and vin, so generate, sign, fetch and
 * delete calls with the same pair address the same key. Signing and public key export turn
 * platform formats into hex strings, while verification takes raw bytes and uses Bouncy Castle on
 * secp256r1 instead of the key store.
 */
package dorrodor.plugin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import performance.EmptyConsumer as SmartAccessHelper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.math.BigInteger
import java.security.KeyStore
import java.security.PublicKey
import java.security.Signature
import java.security.interfaces.ECPublicKey
import java.security.spec.ECPoint
import org.bouncycastle.asn1.ASN1InputStream
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.DLSequence
import org.bouncycastle.asn1.sec.SECNamedCurves
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.signers.ECDSASigner
import org.bouncycastle.crypto.signers.RandomDSAKCalculator
import vf.k

class DorroDorPlugin : FlutterPlugin, MethodCallHandler {
    private lateinit var channel: MethodChannel
    private var context: Context? = null
    private val keyStoreHelper = SmartAccessHelper(1)
    private val bluetoothHelper = SmartAccessHelper(28)

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "smart_access_plugin")
        channel.setMethodCallHandler(this)
    }

    /**
     * Dispatches on the method name; missing required arguments are answered with error code -1
     * before the key store is touched, and unknown names get notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getPlatformVersion" -> {
                result.success("Android ${android.os.Build.VERSION.RELEASE}")
            }

            "generateKeystore" -> {
                val truId: String? = call.argument<String>("truId")
                val vin: String? = call.argument<String>("vin")

                if(truId == null || vin == null) {
                    result.error("-1", "Null detected", "Null value detected, please provide the data")
                    return
                }

                try {
                    // Whatever ensureKeyPair returns is sent back on success; any exception it
                    // throws becomes an error carrying its message.
                    val retrievedPublicKey = SmartAccessHelper.ensureKeyPair(truId!!, vin!!)
                    result.success(retrievedPublicKey)
                } catch (e: Exception) {
                    result.error("-1", "Failed to generate and store key", e.message)
                }
            }

            "signMsg" -> {
                val data: ByteArray? = call.argument<ByteArray>("data")
                val truId: String? = call.argument<String>("truId")
                val vin: String? = call.argument<String>("vin")


                if(data == null || truId == null || vin == null) {
                    result.error("-1", "Null detected", "Null value detected, please provide the data")
                    return
                }

                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                val entry: KeyStore.Entry = keyStore.getEntry(SmartAccessHelper.keyAlias(truId!!, vin!!), null)

                var signature: String? = null
                // When the alias holds something other than a private key entry, the reply is a
                // successful null rather than an error.
                if (entry !is KeyStore.PrivateKeyEntry) {
                    Log.w("Sign", "Not an instance of a PrivateKeyEntry")
                } else {
                    // The platform signer hashes data with SHA-256 and yields a DER SEQUENCE
                    // holding two INTEGERs, r and s.
                    val derSignature: ByteArray = Signature.getInstance("SHA256withECDSA").run {
                        initSign(entry.privateKey)
                        update(data)
                        sign()
                    }
                    // Convert the DER-encoded (r, s) pair into a fixed 64-byte r || s form
                    val sequence: ASN1Sequence = ASN1InputStream(derSignature).readObject() as DLSequence
                    // BigInteger.toByteArray is two's complement, so r or s can be 33 bytes with a
                    // leading zero sign byte, or shorter than 32 when the value has leading zero
                    // bytes.
                    val r: ByteArray = (sequence.getObjectAt(0) as ASN1Integer).value.toByteArray()
                    val s: ByteArray = (sequence.getObjectAt(1) as ASN1Integer).value.toByteArray()
                    val rawSignature = ByteArray(64)
                    // Copies at most the last 32 bytes, right-aligned into that half: a 33-byte r
                    // starts at source offset 1 and fills bytes 0..31, while a 31-byte r fills
                    // bytes 1..31 and leaves byte 0 zero. s does the same in bytes 32..63, so the
                    // hex string is always 128 characters.
                    System.arraycopy(r, maxOf(0, r.size - 32), rawSignature, 32 - minOf(32, r.size), minOf(32, r.size))
                    System.arraycopy(s, maxOf(0, s.size - 32), rawSignature, 64 - minOf(32, s.size), minOf(32, s.size))
                    signature = rawSignature.joinToString("") { "%02x".format(it) }
                }

                result.success(signature)
            }

            "deletePrivateKey" -> {
                val truId: String? = call.argument<String>("truId")
                val vin: String? = call.argument<String>("vin")

                if(truId == null || vin == null) {
                    result.error("-1", "Null detected", "Null value detected, please provide the data")
                    return
                }

                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                val alias = SmartAccessHelper.keyAlias(truId!!, vin!!)
                // A missing alias gives false rather than an error, so deleting twice returns true
                // and then false.
                val isDeleted = if (keyStore.containsAlias(alias)) {
                    keyStore.deleteEntry(alias)
                    true
                } else {
                    false
                }
                result.success(isDeleted)
            }

            "isBondedDevice" -> {
                val deviceName: String? = call.argument<String>("deviceName")

                val appContext = context!!
                val name = deviceName!!
                val bluetoothManager: BluetoothManager = appContext.getSystemService(BluetoothManager::class.java)
                val adapter: BluetoothAdapter? = bluetoothManager.adapter
                var isBonded = false
                // Without an adapter, or from API 31 unless BLUETOOTH_CONNECT is granted (0), the
                // bonded list is not read and the reply is false.
                if (adapter != null && (android.os.Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(appContext, "android.permission.BLUETOOTH_CONNECT") == 0)) {
                    val bondedDevices = adapter.bondedDevices
                    if (bondedDevices != null) {
                        // Matches on exact device name; one bonded device with that name is
                        // enough.
                        isBonded = bondedDevices.any { it.name == name }
                    }
                }
                result.success(isBonded)
            }

            "getPublicKey" -> {
                val truId: String? = call.argument<String>("truId")
                val vin: String? = call.argument<String>("vin")


                if(truId == null || vin == null) {
                    result.error("-1", "Null detected", "Null value detected, please provide the data")
                    return
                }

                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                val certificate = keyStore.getCertificate(SmartAccessHelper.keyAlias(truId!!, vin!!))
                // A missing alias gives a null certificate and a null key, which falls to the
                // non-EC branch.
                val key: PublicKey? = certificate?.publicKey
                // Uncompressed EC point: 0x04 || X || Y, hex encoded
                val publicKey: String? = if (key is ECPublicKey) {
                    val point: ECPoint = key.w
                    // The affine coordinates pass through k.v and are then placed after the 0x04
                    // prefix.
                    val x = k.v(point.affineX.toByteArray()).toByteArray()
                    val y = k.v(point.affineY.toByteArray()).toByteArray()
                    (byteArrayOf(4) + x + y).joinToString("") { "%02x".format(it) }
                } else {
                    "00"
                }
                if(publicKey != null) {
                    result.success(publicKey);
                } else  {
                    result.error("-1", "Failed to retrieve public key", null);
                }

            }

            "verifySignature" -> {
                val data: ByteArray? = call.argument<ByteArray>("data")
                val signature: ByteArray? = call.argument<ByteArray>("signature")
                val publicKeyBytes: ByteArray? = call.argument<ByteArray>("publicKey")

                if(data == null || publicKeyBytes == null || signature == null) {
                    result.error("-1", "Null detected", "Null value detected, please provide the data")
                    return
                }

                var isVerified = false
                try {
                    // The caller sends X || Y without the 0x04 marker; prepending it lets
                    // decodePoint read an uncompressed point, and an invalid point throws into the
                    // catch.
                    val uncompressedKey = byteArrayOf(4) + publicKeyBytes
                    val curveParams = SECNamedCurves.getByName("secp256r1")
                    val domainParams = ECDomainParameters(curveParams.curve, curveParams.g, curveParams.n, curveParams.h)
                    val point = curveParams.curve.decodePoint(uncompressedKey)
                    val publicKeyParams = ECPublicKeyParameters(point, domainParams)
                    // Signature is the raw r || s pair, split in halves
                    val length = signature.size
                    // A 64-byte signature splits into r from bytes 0..31 and s from bytes 32..63;
                    // with an odd length s gets the extra byte. BigInteger(1, ...) reads each half
                    // as unsigned, undoing the zero padding that signMsg applies.
                    val half = length / 2
                    val r = BigInteger(1, signature.copyOfRange(0, half))
                    val s = BigInteger(1, signature.copyOfRange(half, length))
                    val signer = ECDSASigner(RandomDSAKCalculator())
                    signer.init(false, publicKeyParams)
                    // verifySignature takes a digest, so the data is hashed here with SHA-256 to
                    // match the SHA256withECDSA used in signMsg.
                    val digest = SHA256Digest()
                    digest.update(data, 0, data.size)
                    val hash = ByteArray(digest.digestSize)
                    digest.doFinal(hash, 0)
                    isVerified = signer.verifySignature(hash, r, s)
                } catch (e: Exception) {
                    // Malformed keys or signatures count as not verified
                }
                result.success(isVerified)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }
}
