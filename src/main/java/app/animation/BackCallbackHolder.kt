/*
 * Toggles the owner's trigger when run: mode 1 enables it, while mode 0 and every other mode
 * disable it.
 */
package app.animation

/**
 * Sets touch/interaction state for the component
 */
@Suppress("FunctionName")
class BackCallbackHolder(val owner: SidebarController, private val mode: Int): Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                owner.trigger.isEnabled = false
            }

            1 -> {
                owner.trigger.isEnabled = true
            }

            else -> {
                owner.trigger.isEnabled = false
            }
        }
    }
}
