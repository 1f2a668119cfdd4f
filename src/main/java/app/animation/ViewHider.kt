/*
 * Each run adds offsetY to the panel's translationY instead of setting it, and reports that the
 * interaction ended only after the panel is gone.
 */
package app.animation

import android.view.View

/**
 * Re-enables the trigger, hides and shifts the panel, then reports the end of the interaction.
 */
@Suppress("FunctionName")
class ViewHider(val owner: SidebarController, val offsetY: Float): Runnable {
    override fun run() {
        owner.trigger.isEnabled = true
        owner.panel.visibility = View.GONE
        owner.panel.translationY += offsetY
        owner.onUserInteractionEnded()
    }
}
