/*
 * Shows destinations of one kind; navigate returns the destination it shows, null when it shows
 * none. Its state ties it to its controller.
 */
package nav

import android.os.Bundle

abstract class Navigator(private val state: State) {
    abstract fun navigate(destination: Destination, arguments: Bundle?, options: NavOptions?): Destination?

    fun getState(): State = state

    class State(val controller: Controller)
}
