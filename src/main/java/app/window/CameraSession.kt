/*
 * The window extension as the window tracker drives it: a window is attached by its token, its
 * activity's layout is then reported to the registered listener (this device has no fold or hinge,
 * so the layout has no display features), and detached again when nobody watches it.
 */
package app.window

import android.app.Activity
import android.os.IBinder
import Q3.k
import app.handlers.DatabaseErrorHandler

interface ExtensionSession

class CameraSession : ExtensionSession {
    val windows = HashMap<Activity, IBinder>()
    var listener: DatabaseErrorHandler? = null

    fun registerCloseListener(listener: DatabaseErrorHandler) {
        this.listener = listener
    }

    fun attachWindow(token: IBinder, activity: Activity) {
        windows[activity] = token
        listener?.onLayoutChanged(activity, k(emptyList()))
    }

    fun detachWindow(activity: Activity) {
        windows.remove(activity)
    }
}
