/*
 * A screen that shows a list: its recycler view, when it has one.
 */
package feed

import androidx.recyclerview.widget.RecyclerView

interface ListScreen {
    fun recyclerView(): RecyclerView?
}
