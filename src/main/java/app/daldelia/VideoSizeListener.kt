/*
 * Relays each video size change, with the controller's current item, to onPlayerError when that
 * callback is set.
 */
package app.daldelia

import S5.b_2
import app.media.base.VideoSizeObserver

class VideoSizeListener(
    private val owner: GroupPlaybackController
) : VideoSizeObserver {
    override fun onVideoSizeChanged(videoSize: b_2) {
        owner.onPlayerError?.invoke(owner.currentItem, videoSize)
    }
}
