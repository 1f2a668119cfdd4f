/*
 * The overlay over a feed group (title, actions, progress): shown or hidden as a whole, with the
 * group's progress timer and whether the player controls are on screen.
 */
package app.zentabex

import android.view.View
import android.widget.FrameLayout

class FeedOverlayHolder(root: FrameLayout, val progressController: ProgressTimer) {
    class Binding(val root: View)

    val binding = Binding(root)
    var controlsVisibility = ControlsMode.SHOW

    fun show(root: FrameLayout) {
        root.visibility = View.VISIBLE
        root.animate().alpha(1f).setDuration(200L)
    }

    fun hide(root: FrameLayout) {
        root.animate().cancel()
        root.alpha = 0f
        root.visibility = View.INVISIBLE
    }
}
