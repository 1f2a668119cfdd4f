/*
 * Tasks that the lazy dispatcher builds for a story piece, by kind. Kind 2 runs the action layer's
 * button action (the tap that was held back to see whether a second tap follows); kind 7 is the
 * visibility check of an ActionHolder, which records the answer and runs again after 500 ms while
 * the holder still tracks.
 */
package app.tasks

import app.animation.ActionHandler
import app.tracking.ActionHolder

class TaskAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as ActionHandler).button.onClick()
            else -> {
                val holder = target as ActionHolder
                holder.visible = holder.isViewVisible?.invoke() == true
                if (holder.isTracking()) holder.handler.postDelayed(this, 500L)
            }
        }
    }
}
