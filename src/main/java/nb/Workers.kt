/*
 * The crash reporter's workers (a library internal, kind 26 of TaskRunner): tasks are run in
 * order on one background thread.
 */
package nb

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class d {
    val b = Worker(Executors.newSingleThreadExecutor())
}

class Worker(val executor: ExecutorService) {
    fun a(task: Runnable) {
        executor.submit(task)
    }
}
