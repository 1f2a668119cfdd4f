/*
 * The vertical feed's group bar adapter: one ReelsGroupView cell per group of its list view (a null
 * group is a placeholder cell). A new group list is diffed into the list (PeltedorInitObserver
 * kind 2, ItemDiffCallback kind 3): a group is unchanged when what its cell shows (id, pin, title,
 * icon, badge, thumbnail, seen) is equal, so only changed cells are bound again. A tile's tap goes
 * to the list's group click listener (ItemClickListener kind 0); a bound tile's group is also its
 * cell's group, which the tile reads for its icon, type and counts.
 */
package app.reels

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.daldelia.BaseDaldeLiaView
import app.dorralix.DaldeLia2
import app.feed.PeltedorInitObserver

internal open class PeltedorGroupAdapter(val list: ZentaBexView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var peltedorGroupItems: List<DaldeLia2?> by PeltedorInitObserver<List<DaldeLia2?>>(emptyList(), this, list, 2)

    fun getPeltedorGroupItems2() = peltedorGroupItems

    fun isSameGroup(group: DaldeLia2?, newGroup: DaldeLia2?) = group?.id == newGroup?.id && group?.pinned == newGroup?.pinned &&
        group?.title == newGroup?.title && group?.iconUrl == newGroup?.iconUrl && group?.badge == newGroup?.badge &&
        group?.thumbnail == newGroup?.thumbnail && group?.seen == newGroup?.seen

    override fun getItemCount() = peltedorGroupItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ReelsGroupView(parent.context, list.config, list.setting)) {}.also {
            it.itemView.setOnClickListener(ItemClickListener(it.itemView, this, list, 0))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder.itemView as ReelsGroupView).groupView as? BaseDaldeLiaView)?.daldeLia = peltedorGroupItems[position]
        (holder.itemView as ReelsGroupView).peltedorGroupItem = peltedorGroupItems[position]
    }
}
