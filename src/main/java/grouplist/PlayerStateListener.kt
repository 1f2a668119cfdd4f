/*
 * Keeps an ad cell's playback state as its player reports it.
 */
package grouplist

import androidx.media3.common.Player

class PlayerStateListener(private val builder: StorylyAdLayoutBuilder) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        builder.playbackState = playbackState
    }
}
