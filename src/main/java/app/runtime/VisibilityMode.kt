/*
 * The counting core's debug logging switch: debug and info lines go to the log only while it is
 * enabled.
 */
package app.runtime

import android.util.Log

object VisibilityMode {
    @JvmStatic
    var enabled = false

    @JvmStatic
    fun isEnabled() = enabled

    @JvmStatic
    fun debug(message: String) {
        if (enabled) Log.d("Countly", message)
    }

    @JvmStatic
    fun info(message: String) {
        if (enabled) Log.i("Countly", message)
    }
}
