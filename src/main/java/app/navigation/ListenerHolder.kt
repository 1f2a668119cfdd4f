/*
 * The state a navigator shares with its controller: completing an entry pops it, with every entry
 * above it, off the controller's back stack.
 */
package app.navigation

import nav.Controller

class ListenerHolder(val controller: Controller) {
    fun complete(entry: StackEntry) {
        val stack = controller.backStack
        val index = stack.indexOf(entry)
        if (index < 0) return
        while (stack.size > index) stack.removeLast()
    }
}
