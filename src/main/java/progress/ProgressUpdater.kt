/*
 * Follows a player's progress by polling: notes when the current item changes and tells the
 * listener.
 */
package progress

import android.os.Handler
import android.os.Looper

class ProgressUpdater(private val onItem: (Int) -> Unit) {
    var engine: Engine? = null
    var itemIndex = -1
    val handler = Handler(Looper.getMainLooper())

    fun onItemChanged() {
        itemIndex = engine?.currentItemIndex() ?: -1
        onItem(itemIndex)
    }

    interface Engine {
        fun currentItemIndex(): Int
        fun playbackState(): Int
        fun isPlaying(): Boolean
    }
}
