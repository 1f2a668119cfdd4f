/*
 * Logs the device checks' findings under one tag.
 */
package logging

import android.util.Log

object DebugLogger {
    private const val TAG = "RootDetection"

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }
}
