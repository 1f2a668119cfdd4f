/*
 * Logging helpers for the bridge: errors go to logcat under the caller's tag.
 */
package support

import android.util.Log

object LogUtil {
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
