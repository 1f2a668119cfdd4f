/*
 * The media player as the group lists' preview controllers build it (StoryLambda kinds 21, 24):
 * j_2 is the player's builder (r: already built), y_2 builds the ExoPlayer from it, and m is the
 * player's listeners (a adds one).
 */
package T5

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class j_2(context: Context) {
    val builder = ExoPlayer.Builder(context)
    var r = false
}

fun y_2(builder: j_2): ExoPlayer = builder.builder.build()

val ExoPlayer.m: Listeners get() = Listeners(this)

class Listeners(private val player: ExoPlayer) {
    fun a(listener: Player.Listener) = player.addListener(listener)
}
