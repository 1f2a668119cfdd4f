/*
 * A playback session's statistics: the player, its event collector and its period queue.
 */
package app.playback

import androidx.media3.common.Player
import app.pipeline.PeriodQueue

class PlaybackSession(val stats: Stats) {
    class Stats(val player: Player) {
        val periodQueue = PeriodQueue()
    }
}
