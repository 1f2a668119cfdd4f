/*
 * Told of the frames a video renderer outputs, on behalf of the player listener that owns it.
 */
package app.capture

import app.playback.PlayerListener

interface VideoFrameListener {
    val owner: PlayerListener
}
