/*
 * Writes one value into the private "amani_shared_preferences" store, encrypted with CryptoHelper
 * under the key as given. A null value removes the entry. The write is committed synchronously,
 * so the AppPreferences getters see it at once.
 */
package app.wrap

import android.content.Context
import app.amani.helpers.CryptoHelper

class TaggedHolder(private val context: Context) {
    fun putEncryptedString(key: String, value: String?) {
        context.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE).edit()
            .putString(key, value?.let { CryptoHelper.encrypt(it) })
            .commit()
    }
}
