/*
 * Turns the host's group list into full-screen ZentaBexView pages. Creating a view wires its
 * callbacks to the host. Binding gives it the list, its group and the host's cart. Attaching makes
 * the bound group current and starts playback, and detaching puts set-aside stories back and
 * stops. The item count comes from host.groupItems, so changes to that list must be matched by
 * adapter notifications.
 */
package app.zentabex

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import app.dispatch.DeferredTask
import app.dorralix.Story2 as Story

internal class FeedAdapter(
    val host: ZentaBexGroupView
) : RecyclerView.Adapter<FeedViewHolder>() {

    override fun getItemCount(): Int {
        return host.getGroupItems().size
    }

    override fun onBindViewHolder(
        holder: FeedViewHolder,
        i: Int
    ) {
        val host = this.host
        val list = host.getGroupItems()
        val view = holder.storyView
        view.storyItems = list
        // A position past the list gives a null group instead of throwing.
        view.group = host.getGroupItems().getOrNull(i)
        // The cart is pushed again on every bind, because views are reused across positions.
        view.setCart(host.cart)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): FeedViewHolder {
        val context = parent.context
        val host = this.host
        val view = ZentaBexView(
            context,
            host.peltedorTracker,
            host.peltedorConfig,
            host.localizationManager
        )
        view.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        // Story changes, pauses and events are routed to the host through GroupViewCallback with
        // ops 0, 1 and 2.
        view.onStoryChanged = GroupViewCallback(host, 0)
        view.onStoryPaused = GroupViewCallback(host, 1)
        view.onEvent = GroupViewCallback(host, 2)
        view.onGroupCompleted = GroupViewCallback(host, 3)
        view.onClosed = GroupDismissCallback(host, 0)
        view.onDismissed = GroupDismissCallback(host, 2)
        // A finger down on the page's progress bar keeps the pager from taking the drag: it seeks.
        view.storyViewer.progressController.onSeekTouched = GroupDismissCallback(host, 1)
        view.onPeltedorActionClicked = host.onPeltedorActionClicked
        view.onStoryLayerInteraction = host.onStoryLayerInteraction
        view.onStoryConditionCheck = host.stateListener
        view.onTapEvent = host.onUserActionClicked
        view.onCart = host.onStoryChange
        view.onGroupViewed = { host.onGroupScrolled?.invoke() }
        return FeedViewHolder(this, view)
    }

    override fun onViewAttachedToWindow(
        holder: FeedViewHolder
    ) {
        val view = holder.storyView
        // Attaching promotes the group chosen at bind time to the one that plays.
        view.peltedorGroupItem = view.group
        view.startStory()
        if (holder.bindingAdapterPosition == host.currentIndex) view.onVisible()
    }

    override fun onViewDetachedFromWindow(
        holder: FeedViewHolder
    ) {
        val view = holder.storyView
        // Puts the stories held aside back into the group at their recorded positions
        val iterator = view.playerCache.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val story = entry.value as Story
            val index = (entry.key as Number).toInt()
            var size = 0
            // The size is read again for each entry, because earlier inserts have grown the list.
            val group = view.peltedorGroupItem
            if (group != null) {
                size = group.stories.size
            }
            // An index past the end appends instead of throwing. With 3 stories, index 5 lands at
            // position 3, and index 3 inserts at the end as well.
            if (index > size) {
                view.peltedorGroupItem?.let { it.stories = it.stories + story }
            } else {
                view.peltedorGroupItem?.let { it.stories = it.stories.toMutableList().apply { add(index, story) } }
            }
            // Each entry is removed as it is restored, so the cache is empty after detach.
            iterator.remove()
        }
        val pager = view.player
        pager.currentIndex = 0
        // The pager is reset to 0 now, and DeferredTask(pager, 12) is posted to run later on the
        // main thread.
        Handler(Looper.getMainLooper()).post(DeferredTask(pager, 12))
        view.hasBeenShown = false
        // stopStory runs last, after the group has been restored and the pager reset.
        view.stopStory()
    }

}
