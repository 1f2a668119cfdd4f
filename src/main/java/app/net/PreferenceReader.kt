/*
 * Reads a long from the private evtetraPrefs preferences file, giving 0 when the key is absent.
 */
package app.net

import android.content.Context

object PreferenceReader {
    @JvmStatic
    fun readLongPref(context: Context, key: String?): Long {
        val prefs = context.getSharedPreferences("evtetraPrefs", Context.MODE_PRIVATE)
        return prefs.getLong(key, 0L)
    }
}
