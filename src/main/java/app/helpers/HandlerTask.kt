/*
 * A step posted to the main thread during an activity's recreate (DispatchRunnable kind 16):
 * kind 13 gives the recreate callbacks the token of the activity being recreated.
 */
package app.helpers

import app.compat.RecreateCallbacks

class HandlerTask(val kind: Int, val target: Any?, val value: Any?) : Runnable {
    override fun run() {
        (target as RecreateCallbacks).token = value
    }
}
