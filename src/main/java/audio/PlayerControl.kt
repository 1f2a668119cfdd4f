/*
 * The story video player that audio focus reaches. Its player keeps what the viewer asked for
 * (playWhenReady) apart from what focus allows: updatePlayWhenReady plays only on command 1 (focus
 * held); 0 (lost for a while) and -1 (lost) hold playback, and the wish stays for when focus is back.
 */
package audio

import androidx.media3.common.Player

class PlayerControl(val player: FocusedPlayer) {
    constructor(player: Player) : this(FocusedPlayer({ player.playWhenReady }, { player.playWhenReady = it }))
}

class FocusedPlayer(read: () -> Boolean, private val write: (Boolean) -> Unit) {
    private var wanted = read()

    fun playWhenReady(): Boolean = wanted

    // reason tells why the change came (1 focus gained or lost for good, 2 lost for a while).
    fun updatePlayWhenReady(command: Int, reason: Int, playWhenReady: Boolean) {
        wanted = playWhenReady
        write(playWhenReady && command == 1)
    }
}
