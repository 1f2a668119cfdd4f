/*
 * Makes a task that has already succeeded with the given value.
 */
package helpers

import tasks.PendingTask

object TaskUtils {
    fun toTask(value: Any?): PendingTask = PendingTask().apply { setResult(value) }
}
