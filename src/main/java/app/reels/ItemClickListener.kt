/*
 * A tap on a group bar's cell, by kind: 1 a story group bar's cell, 0 a reels bar's tile. The bar's
 * click listener is told the cell's group and its position among the bar's groups (found by id: a
 * reload gives the bar new group objects, and a cell whose group did not change keeps its old one).
 * Empty placeholder cells do nothing.
 */
package app.reels

import android.view.View
import app.daldelia.DaldeLiaAdapterCallback
import app.daldelia.DaldeLiaItemView2
import app.daldelia.PeltedorGroupListView

class ItemClickListener(
    private val itemView: View,
    private val adapter: Any,
    private val list: View,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val group = (itemView as ReelsGroupView).peltedorGroupItem ?: return
                (list as ZentaBexView).groupClickListener?.invoke(group, (adapter as PeltedorGroupAdapter).peltedorGroupItems.indexOfFirst { it?.id == group.id })
            }
            else -> {
                val group = (itemView as DaldeLiaItemView2).peltedorGroupItem2 ?: return
                (list as PeltedorGroupListView).groupClickListener?.invoke(group, (adapter as DaldeLiaAdapterCallback).peltedorGroupItems.indexOfFirst { it?.id == group.id })
            }
        }
    }
}
