/*
 * One entry of the back stack: a destination with its arguments, lifecycle state and view models.
 */
package nav

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore

class BackStackEntry(
    val destination: Destination,
    val arguments: Bundle?,
    val lifecycleState: Lifecycle.State,
    val viewModel: ViewModelStore?
) {
    var id = ""

    constructor(
        context: Context?, destination: Destination, arguments: Bundle?, lifecycleState: Lifecycle.State,
        viewModelStoreProvider: Any?, id: String, savedState: Bundle?
    ) : this(destination, arguments, lifecycleState, null) {
        this.id = id
    }
}
