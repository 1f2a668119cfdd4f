/*
 * Writes one value into the private "amani_shared_preferences" store, encrypted with CryptoHelper
 * under the key as given. A null value removes the entry. The write is committed synchronously,
 * so the AppPreferences getters see it at once. Built with a kind, it holds an owner and a value
 * for a later step: kind 11 ends the session payload job (owner) with its parameters (value).
 */
package app.wrap

import android.app.job.JobParameters
import android.content.Context
import app.amani.helpers.CryptoHelper
import com.pelteno.insider.SessionPayloadJobService

class TaggedHolder private constructor(private val context: Context?, val kind: Int, val owner: Any?, val value: Any?, val flag: Boolean) : Runnable {
    constructor(context: Context) : this(context, 0, null, null, false)

    constructor(kind: Int, owner: Any?, value: Any?, flag: Boolean) : this(null, kind, owner, value, flag)

    fun putEncryptedString(key: String, value: String?) {
        context!!.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE).edit()
            .putString(key, value?.let { CryptoHelper.encrypt(it) })
            .commit()
    }

    override fun run() {
        if (kind == 11) (owner as SessionPayloadJobService).a(value as JobParameters)
    }
}
