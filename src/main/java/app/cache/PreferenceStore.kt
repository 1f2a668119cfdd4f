/*
 * Wraps one private SharedPreferences file, opened lazily on first use, with untyped reads by key
 * and writes that pick the putter from the value's runtime type; the stores in this package each
 * subclass it with their own file name.
 */
package app.cache

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

open class PreferenceStore(context: Context, prefsName: String) {

    private val sharedPreferences by lazy { context.getSharedPreferences(prefsName, Context.MODE_PRIVATE) }

    fun getPreferences(): SharedPreferences =
        sharedPreferences

    fun getRaw(key: String): Any? {
        return getPreferences().all[key]
    }

    fun put(value: Any?, key: String) {
        getPreferences().edit {
            // Values of any other type, including null, write nothing and leave the old value in
            // place.
            when (value) {
                is String -> putString(key, value)
                is Long -> putLong(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
            }
        }
    }
}
