/*
 * Counts how long a player has been playing in this session, in ticks posted on its handler; the
 * listener hears each new total.
 */
package player

import android.os.Handler
import android.os.Looper
import androidx.media3.common.Player

class PlaybackTracker(val onSessionTimeUpdated: (Long) -> Unit) {
    var controller: Player? = null
    var sessionTime = 0L
    val handler = lazy { Handler(Looper.getMainLooper()) }
}
