/*
 * Runs a three-step auto-hide sequence on the owner's container: step 0 restarts a 1200 ms timer
 * on the owner's handler, step 1 fades the container out over 400 ms, and the last step hides it
 * and clears animationState.
 */
package app.ui.overlay

import android.view.View

internal class OverlayStep(
    private val owner: OverlayController,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> with(owner) {
                handler.removeCallbacksAndMessages(null) // clear any earlier timers
                handler.postDelayed(OverlayStep(owner, 1), 1200)
            }

            1 -> with(owner) {
                container.animate().cancel()
                container.animate()
                    .alpha(0f)
                    .setDuration(400)
                    .withEndAction(OverlayStep(owner, 2))
            }

            else -> with(owner) {
                container.visibility = View.GONE
                animationState?.state = 0
                animationState?.holder = null
            }
        }
    }
}
