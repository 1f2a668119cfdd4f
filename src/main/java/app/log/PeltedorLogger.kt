/*
 * The story SDK's log: info, warn and error lines, and log for the trace of loads and callbacks,
 * all to the device log under one tag.
 */
package app.log

import android.util.Log

object PeltedorLogger {
    private const val TAG = "[Peltedor]"

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
