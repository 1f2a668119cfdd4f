/*
 * Stand-in for the navigation library's back-stack entry (androidx.navigation, not served): a
 * destination shown with its arguments, under a fresh id, in its host's lifecycle state.
 */
package n3

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle

class j_2(
    val context: Context?,
    val destination: w_2,
    val arguments: Bundle?,
    val hostLifecycleState: Lifecycle.State,
    val viewModelStoreProvider: r_2?,
    val id: String,
    val savedState: Bundle?
)
