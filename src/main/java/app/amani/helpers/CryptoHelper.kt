/*
 * AES-GCM encryption of the values kept in "amani_shared_preferences". The key is derived from a
 * fixed app secret (SHA-256), as decrypt is called without a context; each value gets a fresh
 * 12-byte IV, stored in front of the cipher text, and the whole is Base64 text. decrypt throws on
 * text it did not make, which the AppPreferences getters catch to fall back to the stored text.
 */
package app.amani.helpers

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoHelper {
    private val key = SecretKeySpec(
        MessageDigest.getInstance("SHA-256").digest("amani_shared_preferences".toByteArray()), "AES")

    fun encrypt(plain: String): String {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        return Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray()), Base64.NO_WRAP)
    }

    fun decrypt(encrypted: String): String {
        val bytes = Base64.decode(encrypted, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, 12))
        return String(cipher.doFinal(bytes, 12, bytes.size - 12))
    }
}
