/*
 * A tap on a group bar's cell (kind 1: a story group bar): the bar's click listener is told the
 * cell's group and its position among the bar's groups. Empty placeholder cells do nothing.
 */
package app.reels

import android.view.View
import app.daldelia.DaldeLiaAdapterCallback
import app.daldelia.DaldeLiaItemView2
import app.daldelia.PeltedorGroupListView

class ItemClickListener(
    private val itemView: DaldeLiaItemView2,
    private val adapter: DaldeLiaAdapterCallback,
    private val list: PeltedorGroupListView,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val group = itemView.peltedorGroupItem2 ?: return
        list.groupClickListener?.invoke(group, adapter.peltedorGroupItems.indexOf(group))
    }
}
