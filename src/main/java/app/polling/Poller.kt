/*
 * Polls with its task; scheduled says a poll is already posted (DispatchRunnable kind 19 clears
 * it before polling).
 */
package app.polling

class Poller(private val task: () -> Unit) {
    var scheduled = false

    fun poll() = task()
}
