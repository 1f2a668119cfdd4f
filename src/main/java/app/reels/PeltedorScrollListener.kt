/*
 * Listens to a group bar's scrolling: once the bar comes to rest, the groups now on screen are
 * reported (kind 0 the reels bar, kind 1 the story group bar).
 */
package app.reels

import androidx.recyclerview.widget.RecyclerView
import app.daldelia.PeltedorGroupListView

class PeltedorScrollListener(
    private val target: Any,
    private val kind: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        when (kind) {
            0 -> (target as ZentaBexView).trackVisibleGroups()
            else -> (target as PeltedorGroupListView).reportVisibleGroups()
        }
    }
}
