/*
 * Logs the scheduler's task runs at FINE level, with durations in readable units.
 */
package logging

import concurrent.TaskScheduler

object TaskLogger {
    @JvmStatic
    fun log(task: TaskScheduler.Task, group: String, message: String) {
        TaskScheduler.logger.fine("$group ${task.block}: $message")
    }

    // Nanoseconds as "12 µs", "3 ms" or "2 s", rounded.
    @JvmStatic
    fun formatDuration(nanos: Long): String = when {
        nanos < 999_500_000L && nanos >= 999_500L -> "${(nanos + 500_000L) / 1_000_000L} ms"
        nanos < 999_500L -> "${(nanos + 500L) / 1_000L} µs"
        else -> "${(nanos + 500_000_000L) / 1_000_000_000L} s"
    }
}
