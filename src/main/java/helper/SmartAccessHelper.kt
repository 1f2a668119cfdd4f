/*
 * Keeps the smart-access signing keys: one EC key pair (secp256r1, SHA-256 signatures) in the
 * AndroidKeyStore for each truId and vin pair, under the alias that keyAlias builds from them.
 * ensureKeyPair makes the pair when its alias is still free and answers its public key as hex
 * (0x04 || X || Y), the form that the plugin's getPublicKey gives.
 */
package helper

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import vf.k

/** [kind] names the role an instance stands for (1: key store, 28: Bluetooth). */
class SmartAccessHelper(val kind: Int) {
    companion object {
        private const val KEY_STORE = "AndroidKeyStore"

        @JvmStatic
        fun keyAlias(truId: String, vin: String): String = "smart_access_${truId}_$vin"

        @JvmStatic
        fun ensureKeyPair(truId: String, vin: String): String {
            val alias = keyAlias(truId, vin)
            val keyStore = KeyStore.getInstance(KEY_STORE)
            keyStore.load(null)
            if (!keyStore.containsAlias(alias)) {
                val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEY_STORE)
                generator.initialize(
                    KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
                        .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                        .setDigests(KeyProperties.DIGEST_SHA256)
                        .build()
                )
                generator.generateKeyPair()
            }
            val point = (keyStore.getCertificate(alias).publicKey as ECPublicKey).w
            val x = k.v(point.affineX.toByteArray()).toByteArray()
            val y = k.v(point.affineY.toByteArray()).toByteArray()
            return (byteArrayOf(4) + x + y).joinToString("") { "%02x".format(it) }
        }
    }
}
