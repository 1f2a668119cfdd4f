/*
 * A task run once its delay has expired: DispatchRunnable's default kind marks it expired and
 * processes it.
 */
package app.timing

class DelayedTask(private val task: () -> Unit) {
    @Volatile var expired = false

    fun process() {
        if (expired) task()
    }
}
