/*
 * Runnable that acts on a ZentaBexGroupView. Kind 0 unlocks paging and pauses the current
 * group's holder. Any other kind drops the group listener and empties the item list.
 */
package app.feed

import app.zentabex.ZentaBexGroupView
import java.util.ArrayList

internal class ControllerRunnable : Runnable {
    private val kind: Int
    private val controller: ZentaBexGroupView

    constructor(controller: ZentaBexGroupView, kind: Int) {
        this.kind = kind
        this.controller = controller
    }

    override fun run() {
        when (kind) {
            0 -> controller.apply {
                nextStoryOrPause()
                daldeLiaView(currentIndex)?.pause()
            }

            else -> controller.apply {
                setGroupListener(null)
                setGroupItems(ArrayList())
            }
        }
    }
}
