/*
 * The scheduler shared by the network code's background tasks.
 */
package concurrent

class TaskScheduler {
    companion object {
        @JvmStatic
        val instance = TaskScheduler()
    }
}
