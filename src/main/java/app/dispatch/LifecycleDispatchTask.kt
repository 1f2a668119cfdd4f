/*
 * Lifecycle observer whose two untyped fields are cast according to kind, so a caller that pairs
 * them wrongly gets a ClassCastException on the first event delivered.
 */
package app.dispatch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.registry.RegistryListener
import app.registry.ReportingExecutorRegistry

class LifecycleDispatchTask(
    val kind: Int,
    val first: Any,
    val second: Any,
) : LifecycleEventObserver {
    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val holder = first as BackCallbackHolder
                val activity = second as HostActivity
                // On creation, kind 0 stores the activity's back-invoked dispatcher in the holder
                // before re-applying its callback with the current enabled flag, so that update
                // already sees the new dispatcher.
                if (event == Lifecycle.Event.ON_CREATE) {
                    holder.invokedDispatcher = BackDispatcherHelper.dispatcherOf(activity)
                    holder.updateBackInvokedCallback(holder.callbacksEnabled)
                }
            }
            else -> {
                val registry = first as ReportingExecutorRegistry
                // Other kinds ignore every event except ON_DESTROY, which unregisters the listener
                // from the registry.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    registry.unregister(second as RegistryListener)
                }
            }
        }
    }
}
