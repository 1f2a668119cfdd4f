/*
 * Navigates within a graph: its back stack, the current destination and the host's state.
 */
package nav

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore

class Controller(val context: Context) {
    var graph: Graph? = null
    val backStack = ArrayDeque<BackStackEntry>()
    var hostState: Lifecycle.State = Lifecycle.State.INITIALIZED
    val viewModel = ViewModelStore()

    fun getCurrentDestination(): Destination? = backStack.lastOrNull()?.destination ?: graph

    fun getHostLifecycleState(): Lifecycle.State = hostState

    /** Pops popUpTo and every entry above it; with saveState their entries are kept, top first. */
    fun popEntryFromBackStack(popUpTo: BackStackEntry, saveState: Boolean, savedState: ArrayDeque<BackStackEntry>) {
        val index = backStack.indexOf(popUpTo)
        if (index < 0) return
        while (backStack.size > index) {
            val entry = backStack.removeLast()
            if (saveState) savedState.addFirst(entry)
        }
    }
}
