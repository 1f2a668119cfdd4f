/*
 * Runs, on the executor it was submitted to, the work of the DeferredTask that wraps it (the
 * deferred task gives kind 18).
 */
package app.dispatch

import app.compose.runtime.DeferredTask
import app.compose.runtime.ExecutionSource

class DispatchTask(val task: DeferredTask, val kind: Int) : Runnable {

    override fun run() {
        (task.source as ExecutionSource).execute()
    }
}
