/*
 * The remote config's logger: error writes a message (and its cause) to the Android log.
 */
package remoteconfig

import android.util.Log

class RemoteConfigLogger {
    @JvmField
    val logger = Logger()

    class Logger {
        fun error(message: String, cause: Throwable?) {
            Log.e("RemoteConfig", message, cause)
        }
    }

    companion object {
        @JvmField
        val instance = RemoteConfigLogger()
    }
}
