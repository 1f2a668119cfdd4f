/*
 * The media player as the ad cells build it (StoryLambda kinds 21, 24): j_2 is the player's
 * builder (r: already built), y_2 the player built from it, with m its listeners (a adds one).
 */
package T5

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class j_2(context: Context) {
    val builder = ExoPlayer.Builder(context)
    var r = false
}

class y_2(builder: j_2) {
    val player: ExoPlayer = builder.builder.build()
    val m = Listeners()

    inner class Listeners {
        fun a(listener: Player.Listener) = player.addListener(listener)
    }
}
