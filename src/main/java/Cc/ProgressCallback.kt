/*
 * Follows a player's progress: from its first run on, every 200 ms it hands the position and the
 * duration (in ms, once the duration is known) to onStart, until it is cancelled.
 */
package Cc

import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer

class ProgressCallback(private val player: ExoPlayer) {
    var onStart: ((Any?, Any?) -> Any?)? = null
    var isCancelled = false
    val handler = lazy { Handler(Looper.getMainLooper()) }
    val runnable: Lazy<Runnable> = lazy { Runnable { report() } }

    private fun report() {
        if (isCancelled) return
        if (player.duration != C.TIME_UNSET) onStart?.invoke(player.currentPosition, player.duration)
        handler.value.postDelayed(runnable.value, 200L)
    }
}
