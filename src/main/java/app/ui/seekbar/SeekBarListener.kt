/*
 * Turns seek-bar drags into controller callbacks and keeps state.isSeeking true from touch start
 * to touch stop.
 */
package app.ui.seekbar

import app.capture.ControlsVisibility
import android.widget.SeekBar

class SeekBarListener(
    private val controller: VideoPlayerController,
    private val state: ControlsVisibility
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        controller.onUserSeekStarted.invoke()
        state.isSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar == null) return
        with(controller) {
            // With no peltedorItem no seek is sent, but onUserSeekEnded still runs and
            // isSeeking is cleared.
            val item = peltedorItem ?: return@with onUserSeekEnded.invoke()
            // Treats progress as a percent of duration: duration 60000 at progress 25 gives 15000
            // ms, and a null duration sends 0.
            val timeMillis = item.duration?.times(
                seekBar.progress * 0.01
            )?.toLong() ?: 0L
            onUserSeek.invoke(timeMillis)
            onUserSeekEnded.invoke()
        }

        state.isSeeking = false
    }
}
