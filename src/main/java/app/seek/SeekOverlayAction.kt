/*
 * Runs once the seek overlay has faded in (kind 0): after 1 s it fades out again and, once gone,
 * the indicator forgets the direction so the next seek counts from 10 again.
 */
package app.seek

import android.view.View

class SeekOverlayAction(private val overlay: SeekOverlay, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            overlay.handler.postDelayed({
                overlay.view.animate().alpha(0f).setDuration(400L).withEndAction(SeekOverlayAction(overlay, 1))
            }, 1000L)
        } else {
            overlay.view.visibility = View.GONE
            overlay.indicator?.isBackward = null
        }
    }
}
