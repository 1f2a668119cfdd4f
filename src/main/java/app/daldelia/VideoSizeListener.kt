/*
 * Relays each video size change, with the controller's current item, to onPlayerError when that
 * callback is set.
 */
package app.daldelia

import androidx.media3.common.Player.Listener as VideoSizeObserver
import androidx.media3.common.VideoSize as b_2

class VideoSizeListener(
    private val owner: GroupPlaybackController
) : VideoSizeObserver {
    override fun onVideoSizeChanged(videoSize: b_2) {
        owner.onPlayerError?.invoke(owner.currentItem, videoSize)
    }
}
