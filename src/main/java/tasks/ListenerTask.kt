/*
 * Runs when a monitored request's future is done (kind 16): the future leaves the request
 * monitor's list and the end of monitoring is logged.
 */
package tasks

import android.util.Log
import app.capture2.CaptureHelper

class ListenerTask(
    private val monitor: CaptureHelper,
    private val listener: Any,
    private val future: Any,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        Log.d("RequestMonitor", "RequestListener $listener done $monitor")
        (monitor.payload as MutableList<*>).remove(future)
    }
}
