/*
 * An action kept to be performed later, once.
 */
package app.dispatch

class ScheduledAction(private val action: () -> Unit) {
    private var performed = false

    companion object {
        fun perform(scheduled: ScheduledAction) {
            if (scheduled.performed) return
            scheduled.performed = true
            scheduled.action()
        }
    }
}
