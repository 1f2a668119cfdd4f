/*
 * The session-counting core that LifecycleDispatcher drives in its counting mode: how many
 * activities are started, the session tracker, whether the app is in the background, the modules
 * told of each activity step, and an error log.
 */
package app.runtime

import android.app.Activity
import android.util.Log

class StatsCore(val sessions: SessionTracker, val modules: List<Module> = emptyList()) {
    var activityCount = 0
    val config = Config()
    val log = ErrorLog()

    class Config {
        val deviceState = DeviceState()
    }

    // Starts in the background until the first activity is started.
    class DeviceState {
        var inBackground = true
    }

    class ErrorLog {
        val errors = mutableListOf<String>()

        fun error(message: String, cause: Throwable?) {
            errors += message
            Log.e("Countly", message, cause)
        }
    }

    // A part of the core that follows the activities; every step is optional.
    interface Module {
        fun onResumed(activity: Activity) {}
        fun onStarted(activity: Activity, count: Int) {}
        fun onStopped(count: Int) {}
        fun afterStopped() {}
    }
}
