/*
 * The scheduler shared by the network code's background tasks: tasks wait in a queue and a worker
 * on the backend executor takes them one by one until none is left.
 */
package concurrent

import java.util.ArrayDeque
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Logger

class TaskScheduler {
    val queue = ArrayDeque<Task>()
    val backend = lazy { ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue()) }

    // One task: the group (queue name) it belongs to, and its work.
    class Task(val group: String?, val block: Runnable)

    // Called under the scheduler's lock; null when nothing is left to run.
    fun awaitTaskToRun(): Task? = queue.pollFirst()

    companion object {
        @JvmStatic
        val instance = TaskScheduler()

        @JvmStatic
        val logger: Logger = Logger.getLogger(TaskScheduler::class.java.name)

        @JvmStatic
        fun runTask(scheduler: TaskScheduler, task: Task) {
            val thread = Thread.currentThread()
            val name = thread.name
            thread.name = task.group ?: name
            try {
                task.block.run()
            } finally {
                thread.name = name
            }
        }
    }
}
