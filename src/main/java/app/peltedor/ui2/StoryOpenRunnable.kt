/*
 * Runnable that opens a story group, optionally at a given story, on the owning presenter with the
 * given play mode.
 */
package app.peltedor.ui2

import android.os.Handler
import android.os.Looper

import com.fentavio.peltedor.PlayMode

internal class StoryOpenRunnable(
    private val owner: PlayerPresenter,
    private val daldeLiaId: String,
    private val storyId: String?,
    private val play: PlayMode,
    private val kind: Int
) : Runnable {

    override fun run() {
        // Kind 0 re-posts itself to the main thread as kind 1, which opens the story.
        when (kind) {
            // Any kind other than 0 opens on whichever thread runs this runnable, so kind 0 is the
            // one to use from a background thread.
            0 -> Handler(Looper.getMainLooper()).post(
                StoryOpenRunnable(
                    owner, daldeLiaId, storyId, play, 1
                )
            )
            else -> owner.openStory(
                daldeLiaId, storyId, play
            )
        }
    }
}
