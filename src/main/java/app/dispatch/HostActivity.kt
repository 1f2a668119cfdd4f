/*
 * The activity the dispatch tasks work on: androidx.activity's ComponentActivity, with the two
 * steps they call on it by name: the end of its lifecycle (view models cleared on a destroy that is
 * not a recreation) and its own back handling.
 */
package app.dispatch

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

open class HostActivity : ComponentActivity() {
    companion object {
        fun handleLifecycleEvent(host: HostActivity, owner: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY && !host.isChangingConfigurations) {
                host.viewModelStore.clear()
            }
        }

        @Suppress("DEPRECATION")
        fun `access$onBackPressed$s1027565324`(host: HostActivity) = host.onBackPressed()
    }
}
