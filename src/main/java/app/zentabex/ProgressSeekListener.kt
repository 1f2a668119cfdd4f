/*
 * Turns seek bar gestures into calls on a StoryProgressController. Drags report a preview
 * position, a touch start pauses playback, and a release either seeks to the new position or
 * completes the story.
 */
package app.zentabex

import android.widget.SeekBar

internal class ProgressSeekListener(
    val storyProgressController: StoryProgressController
) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (seekBar == null) return
        // Progress changes that come from code are ignored, so only user drags report positions.
        if (fromUser.not()) return
        val duration = storyProgressController.peltedorItem?.duration

        // Progress is scaled to the story duration: progress 50 of max 100 with a duration of 8000
        // gives 4000, and a missing duration gives 0.
        val position =
            if (duration == null) 0L else (progress * 1.0f / seekBar.max * duration.toFloat()).toLong()
        storyProgressController.onSeekProgressChanged.invoke(position)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        if (seekBar == null) return
        storyProgressController.onUserSeekStarted.invoke()
        storyProgressController.isPaused = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar == null) return
        val storyItem = storyProgressController.peltedorItem ?: return

        storyProgressController.onUserSeekEnded.invoke()
        storyProgressController.isPaused = false
        // Releasing at the end of the bar resets the controller and reports completion instead of
        // seeking.
        if (seekBar.progress == seekBar.max) {
            storyProgressController.reset()
            storyProgressController.onTimeCompleted.invoke()
        } else {
            val duration = storyItem.duration
            storyProgressController.onUserSeek.invoke(
                if (duration == null) 0L else (seekBar.progress * 1.0f / seekBar.max * duration.toFloat()).toLong()
            )
        }
    }
}
