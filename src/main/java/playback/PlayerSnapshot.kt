/*
 * The player a listener event is about; the event reads the player's state when it is sent
 * (mediaDetails: its media metadata).
 */
package playback

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player

class PlayerSnapshot(val player: Player)

val Player.mediaDetails: MediaMetadata
    get() = mediaMetadata
