/*
 * Lifecycle observer whose behaviour is fixed by kind: 0 cancels the decor view's pending input
 * events on ON_STOP, doing nothing if the window or decor view is null, while any other kind
 * forwards every event to HostActivity.handleLifecycleEvent.
 */
package app.dispatch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class HostLifecycleObserver(val host: HostActivity, val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                if (event == Lifecycle.Event.ON_STOP) {
                    host.window?.peekDecorView()?.cancelPendingInputEvents()
                }
            }
            else -> HostActivity.handleLifecycleEvent(host, lifecycleOwner, event)
        }
    }
}
