/*
 * The process's own lifecycle (lifecycle's process owner): how many activities are started (a) and
 * resumed (b), whether the pause (c) and the stop (d) have been sent, and the registry (f) that
 * sends them. DispatchRunnable kind 7 is its delayed pause.
 */
package androidx.lifecycle

class O_2 : LifecycleOwner {
    var a = 0
    var b = 0
    var c = true
    var d = true
    val f = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = f
}

// Hands an event to the registry (the registry's handleLifecycleEvent).
fun LifecycleRegistry.e(event: Lifecycle.Event) = handleLifecycleEvent(event)
