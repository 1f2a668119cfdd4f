/*
 * Follows the display's rotation for a listener: start reads the current rotation and reports it,
 * stop forgets it. DispatchRunnable kind 17 restarts it when the rotation has changed.
 */
package app.display

import android.view.WindowManager

class RotationTracker(val windowManager: WindowManager, var listener: ((Int) -> Unit)?) {
    var lastRotation = -1

    fun start() {
        lastRotation = windowManager.defaultDisplay.rotation
        listener?.invoke(lastRotation)
    }

    fun stop() {
        lastRotation = -1
    }
}
