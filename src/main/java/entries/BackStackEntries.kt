/*
 * Makes back stack entries.
 */
package entries

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import nav.BackStackEntry
import nav.Destination

/**
 * Holds one factory method; as a Kotlin object it has a single shared instance and keeps no state
 * of its own.
 */
object BackStackEntries {
    @JvmStatic
    fun create(
        context: Context,
        destination: Destination,
        arguments: Bundle?,
        hostLifecycleState: Lifecycle.State,
        viewModel: ViewModelStore?
    ): BackStackEntry = BackStackEntry(destination, arguments, hostLifecycleState, viewModel)
}
