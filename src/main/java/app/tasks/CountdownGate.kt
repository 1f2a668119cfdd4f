/*
 * Waits for a number of runs (DispatchRunnable kind 0 counts each one down under the lock): at
 * zero it finishes by calling onFinish; a run past zero is kept as the failure.
 */
package app.tasks

class CountdownGate(@Volatile var remaining: Int, private val onFinish: () -> Unit) {
    val lock = Any()
    var cancelled = false
    var failure: Throwable? = null

    fun finish() = onFinish()
}
