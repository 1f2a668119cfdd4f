/*
 * The content module's logger: debug lines for everyone, warnings and errors for one module.
 */
package app.content

import android.util.Log

class ModuleLogger(val tag: String) {
    fun warn(message: String) {
        Log.w(tag, message)
    }

    fun error(message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }

    companion object {
        @JvmStatic
        fun debug(message: String) {
            Log.d("ModuleContent", message)
        }
    }
}
