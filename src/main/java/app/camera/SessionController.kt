/*
 * A capture session's controller, whose listener hears when the session changes.
 */
package app.camera

class SessionController(val listener: Listener) {
    fun interface Listener {
        fun notifyChanged()
    }
}
