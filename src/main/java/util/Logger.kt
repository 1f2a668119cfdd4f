/*
 * The marketing SDK's log lines: a message with its values, at an android.util.Log priority.
 */
package util

import android.util.Log

object Logger {
    @JvmStatic
    fun log(message: Any, priority: Int, vararg values: Any?) {
        Log.println(priority, "Insider", message.toString() + values.joinToString(prefix = " ", separator = " "))
    }
}
