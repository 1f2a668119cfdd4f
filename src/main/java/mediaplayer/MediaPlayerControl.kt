/*
 * The media player of the other player kind that audio focus reaches, held and played as
 * audio.PlayerControl's is.
 */
package mediaplayer

import androidx.media3.common.Player
import audio.FocusedPlayer

class MediaPlayerControl(val player: FocusedPlayer) {
    constructor(player: Player) : this(FocusedPlayer({ player.playWhenReady }, { player.playWhenReady = it }))
}
