/*
 * The monitoring agent's log: messages at each level go to the Android log under the "Evtetra"
 * tag (the short names d and e are debug and error).
 */
package app.amani.helpers

import android.util.Log

object DebugLog {
    private const val TAG = "Evtetra"

    fun debug(message: String) = Log.d(TAG, message)

    fun log(message: String) = Log.i(TAG, message)

    fun warn(message: String) = Log.w(TAG, message)

    fun error(message: String) = Log.e(TAG, message)

    fun d(message: String) = debug(message)

    fun e(message: String) = error(message)

    fun b(message: String) = warn(message)
}
