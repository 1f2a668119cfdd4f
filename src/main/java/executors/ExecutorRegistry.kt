/*
 * Keeps the executors made for background work so that they can be shut down together.
 */
package executors

import java.util.concurrent.ExecutorService

object ExecutorRegistry {
    private val executors = ArrayList<ExecutorService>()

    @JvmStatic
    @Synchronized
    fun register(executor: ExecutorService) {
        executors.add(executor)
    }

    @JvmStatic
    @Synchronized
    fun shutdownAll() {
        executors.forEach { it.shutdown() }
        executors.clear()
    }
}
