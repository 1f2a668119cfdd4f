/*
 * Delivers the latest value to a sink at most once per scheduled run: callers leave the value in
 * pending and set scheduled; DispatchRunnable kind 2 clears both under the lock and dispatches it.
 */
package app.media

class ViewCallback(private val sink: (Any) -> Unit) {
    val lock = Any()
    var scheduled: Any? = null
    var pending: Any? = null

    fun dispatch(value: Any) = sink(value)
}
