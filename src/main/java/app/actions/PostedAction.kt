/*
 * A step posted after an activity's recreate (DispatchRunnable kind 16): kind 15 unregisters the
 * recreate callbacks from the application.
 */
package app.actions

import android.app.Application

class PostedAction(val kind: Int, val target: Any?, val value: Any?) : Runnable {
    override fun run() {
        (target as Application).unregisterActivityLifecycleCallbacks(value as Application.ActivityLifecycleCallbacks)
    }
}
