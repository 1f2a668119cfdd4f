/*
 * Posted once the story view's player shows its group: kind 6 has the group on screen play, or
 * stay paused when the host paused the view meanwhile.
 */
package runnables

import dialogs.StoryDialog
import storyview.StoryView

class DelayedPlayerAction(private val kind: Int, private val player: StoryDialog, private val view: StoryView) : Runnable {
    override fun run() {
        when (kind) {
            6 -> if (view.isPaused) player.pause() else player.resume()
        }
    }
}
