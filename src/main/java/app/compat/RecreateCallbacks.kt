/*
 * Watches the activity being recreated: once its token is known, the old instance's pause queues
 * its stop on the main thread (so its state is saved before the relaunch), and its destroy forgets
 * it.
 */
package app.compat

import android.app.Activity
import android.app.Application
import android.os.Bundle

class RecreateCallbacks(private var activity: Activity?) : Application.ActivityLifecycleCallbacks {
    var token: Any? = null
    private var stopQueued = false

    override fun onActivityPaused(a: Activity) {
        val thread = if (a === activity) ActivityRecreator.threadField.get(a) else null
        if (thread == null || token == null || stopQueued) return
        stopQueued = true
        ActivityRecreator.mainHandler.postAtFrontOfQueue {
            runCatching {
                ActivityRecreator.stopMethod?.invoke(thread, token, false, "AppCompat recreation")
                    ?: ActivityRecreator.legacyStopMethod?.invoke(thread, token, false)
            }
        }
    }

    override fun onActivityDestroyed(a: Activity) {
        if (a === activity) activity = null
    }

    override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(a: Activity) {}
    override fun onActivityResumed(a: Activity) {}
    override fun onActivityStopped(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
}
