/*
 * Tells the group list's owner that the list was scrolled sideways (onGroupScrolled: the
 * feed's first-opening loader goes away).
 */
package app.zentabex

import androidx.recyclerview.widget.RecyclerView

internal class GroupScrollListener(private val groupView: ZentaBexGroupView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dx != 0) groupView.onGroupScrolled?.invoke()
    }
}
