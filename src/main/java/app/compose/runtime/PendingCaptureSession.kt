/*
 * A capture session's count of pending requests; the idle listener hears when it reaches zero.
 */
package app.compose.runtime

class PendingCaptureSession(val idleListener: IdleListener) {
    var pendingCount = 0

    fun interface IdleListener {
        fun onIdle()
    }
}
