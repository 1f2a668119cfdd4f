/*
 * Drives one camera device through its states. Opening it (or forcing it open over other apps'
 * use) goes through openDevice; a configure-and-close run marks itself pending and started, and
 * when it is done the device either finishes closing (no session left) or, in REOPENING, opens
 * again unless an error is held, which is reported. completeClose ends a close or release.
 */
package app.camera

import android.util.Log

class CameraDeviceController(private val opener: (Boolean) -> Unit) {
    var state = CameraState.INITIALIZED
    var errorCode = 0
    var configAndClosePending = false
    var configAndCloseStarted = false
    val activeSessions = LinkedHashSet<Any>()
    var errorReporter: ErrorReporter = ErrorReporter { log("Camera error: " + describeError(errorCode), null) }
    var forceOpen = false

    fun interface ErrorReporter {
        fun report()
    }

    fun log(message: String, error: Throwable?) {
        Log.d("CameraDeviceController", message, error)
    }

    fun openDevice(fromReopen: Boolean) {
        forceOpen = false
        state = CameraState.OPENING
        opener(fromReopen)
    }

    fun forceOpenDevice(fromReopen: Boolean) {
        forceOpen = true
        state = CameraState.OPENING
        opener(fromReopen)
    }

    // Opens a device still waiting to be opened (DispatchRunnable kind 4).
    fun tryOpen(fromReopen: Boolean) {
        if (state == CameraState.PENDING_OPEN) openDevice(fromReopen)
    }

    // A release arriving while the device is open: the device is released, at once when no
    // session is left (DispatchRunnable kind 5).
    fun handleOpenedState() {
        state = CameraState.RELEASING
        if (activeSessions.isEmpty()) completeClose()
    }

    fun completeClose() {
        state = if (state == CameraState.RELEASING) CameraState.RELEASED else CameraState.INITIALIZED
        errorCode = 0
    }

    companion object {
        fun describeError(code: Int): String = when (code) {
            0 -> "ERROR_NONE"
            1 -> "ERROR_CAMERA_IN_USE"
            2 -> "ERROR_MAX_CAMERAS_IN_USE"
            3 -> "ERROR_CAMERA_DISABLED"
            4 -> "ERROR_CAMERA_DEVICE"
            5 -> "ERROR_CAMERA_SERVICE"
            else -> "UNKNOWN ERROR"
        }
    }
}
