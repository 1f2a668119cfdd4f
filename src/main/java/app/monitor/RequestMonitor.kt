/*
 * Watches image requests: the listeners of the requests still running.
 */
package app.monitor

class RequestMonitor {
    val listeners = ArrayList<Any?>()
}
