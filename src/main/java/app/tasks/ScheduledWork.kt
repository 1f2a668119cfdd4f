/*
 * A piece of scheduled work; complete marks it done and tells whoever waits for it.
 */
package app.tasks

class ScheduledWork(private val onComplete: () -> Unit) {
    var completed = false
        private set

    fun complete() {
        if (completed) return
        completed = true
        onComplete()
    }
}
