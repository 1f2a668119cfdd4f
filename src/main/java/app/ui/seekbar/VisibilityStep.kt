/*
 * Maps a kind code to one visibility action on a ControlsVisibility, so each action can be posted
 * or scheduled as a Runnable.
 */
package app.ui.seekbar

import android.view.View
import android.view.ViewGroup
import app.capture.ControlsVisibility

internal class VisibilityStep(
    private val owner: ControlsVisibility,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                owner.hidingState = HidingState.NotShowing
            }

            // Casts owner.view to ViewGroup, so a view of any other type throws ClassCastException
            // here and in kind 2.
            1 -> {
                (owner.view as ViewGroup).visibility = View.GONE
            }

            2 -> {
                owner.hidingState = HidingState.NotHiding

                (owner.view as ViewGroup).visibility = View.VISIBLE
            }

            3 -> {
                owner.updateVisibility()
            }

            else -> {
                owner.updateVisibility()
            }
        }
    }
}
