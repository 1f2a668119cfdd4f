/*
 * RecyclerView adapter showing story groups in a PeltedorGroupListView. Items live in
 * peltedorGroupItems, delegated to a PeltedorInitObserver; onCreateViewHolder builds a
 * DaldeLiaItemView2 from the list's config and setting and wires clicks, onBindViewHolder pushes
 * the group into the view and chooses the border animation, and onViewRecycled resets the view and
 * halts pending playback when it showed the current item. Animated group ids live on the list
 * view, so they persist across rebinds.
 */
package app.daldelia

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.DispatchLambda
import app.feed.PeltedorInitObserver
import app.dorralix.DaldeLia2
import app.reels.ItemClickListener
import app.ui.custom.AttachCallback
import androidx.core.view.ViewCompat
import com.fentavio.peltedor.DaldeLiaAnimation

class DaldeLiaAdapter(
    val peltedor: PeltedorGroupListView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DaldeLiaAdapterCallback {
    val itemsDelegate = PeltedorInitObserver<List<DaldeLia2?>>(this, peltedor)

    override var peltedorGroupItems: List<DaldeLia2?> by itemsDelegate

    override fun getItemCount() = peltedorGroupItems.size

    // The groups as the cells' accessibility text reads them (DispatchLambda kind 17).
    fun getPeltedorGroupItems3() = peltedorGroupItems

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val peltedorGroupItem2 = peltedorGroupItems[position]
        // A holder whose view is not a DaldeLiaItemView2 is left unbound.
        val itemView = holder.itemView as? DaldeLiaItemView2 ?: return
        val view = itemView.view as? BaseDaldeLiaView
        view?.daldeLia = peltedorGroupItem2
        itemView.peltedorGroupItem2 = peltedorGroupItem2
        // Border animation runs once per group, unless disabled or suppressed
        val groupView = itemView.view as? BaseDaldeLiaView
        val animationDisabled = peltedor.setting.baseCover.borderAnimation == DaldeLiaAnimation.Disabled
        val animatedGroupIds = peltedor.itemList
        val alreadyAnimated = animatedGroupIds.contains(peltedorGroupItem2?.id)
        // With Disabled nothing is started or stopped. Otherwise a group bound for the first time
        // starts animating and records its id; scrolling back rebinds it with the id present, so
        // stopBorderAnimation runs instead.
        if (!animationDisabled) {
            if (!peltedor.pendingUpdate && !alreadyAnimated) {
                groupView?.startBorderAnimation()
                peltedorGroupItem2?.let { animatedGroupIds.add(it.id) }
            } else {
                groupView?.stopBorderAnimation()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = DaldeLiaItemView2(
            parent.context,
            peltedor.config,
            peltedor.setting,
        )
        itemView.setOnClickListener(
            ItemClickListener(
                itemView,
                this,
                peltedor,
                1,
            )
        )
        ViewCompat.setAccessibilityDelegate(itemView, AttachCallback(DispatchLambda(this, 17), 1))
        return DaldeLiaItemHolder(itemView)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView as? DaldeLiaItemView2 ?: return
        (itemView.view as? BaseDaldeLiaView)?.reset()
        val daldeLiaItem = itemView.peltedorGroupItem2 ?: return
        val controller = peltedor.listVideo()
        // Only a row showing the controller's current item cancels the timer and pending start, so
        // recycling other rows leaves playback untouched.
        if (daldeLiaItem.id == controller.currentItem?.id) {
            controller.playbackTimer?.cancel()
            controller.playbackTimer = null
            controller.cancelPendingStart()
        }
    }

    /**
     * Compares id, pinned, title, icon URL, badge, thumbnail and seen; two null groups count as
     * the same.
     */
    fun isSameGroup(peltedorGroup: DaldeLia2?, newGroup: DaldeLia2?) = peltedorGroup?.id == newGroup?.id && peltedorGroup?.pinned == newGroup?.pinned && peltedorGroup?.title == newGroup?.title && peltedorGroup?.iconUrl == newGroup?.iconUrl && peltedorGroup?.badge == newGroup?.badge && peltedorGroup?.thumbnail == newGroup?.thumbnail && peltedorGroup?.seen == newGroup?.seen
}
