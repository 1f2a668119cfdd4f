/*
 * Runs submitted work one item at a time on its executor.
 */
package app.queue

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class WorkQueue(private val executor: Executor = Executors.newSingleThreadExecutor()) {
    fun submit(work: SynchronizationGuard.CriticalSection<*>) = executor.execute { work.execute() }
}
