/*
 * The story player's group pager: the groups the player was given, one page (StoryPresenter, the
 * group with the story it starts at, playing on its story recycler: FeedPresenter) per group,
 * snapping a page at a time. selectedIndex is the group on screen; a page's next or previous group
 * moves the pager, and past either end (or a page pulled down) the player closes (onDismissed).
 * A page's layer answers go to onUserInteracted; the stories a page holds back go back into play
 * once onStoryConditionCheck (the host's store) lets them.
 */
package daldelia

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.dorralix.DaldeLia2
import app.locale.LocaleManager
import app.story.ui.BackgroundColorLambda
import app.story.ui.FeedPresenter
import app.story.ui.StoryPresenter
import app.tracking.AnalyticsTracker
import com.fentavio.peltedor.config.STRConfig

class DaldeLiaRecyclerView(
    context: Context,
    val config: STRConfig,
    val tracker: AnalyticsTracker,
    val localization: LocaleManager,
) : RecyclerView(context) {
    private val items = ArrayList<DaldeLia2>()
    var selectedIndex = 0

    // What shows behind a page pulled down (the pager's own background), dimmed as the page goes.
    val backgroundLayout: View
        get() = this

    val groupItems: List<DaldeLia2>
        get() = items

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
        adapter = Pages()
    }

    fun getDaldeLiaItems(): MutableList<DaldeLia2> = items

    fun groupList(): List<DaldeLia2> = items

    fun pageList(): List<DaldeLia2> = items

    val currentIndex: Int
        get() = selectedIndex

    fun setGroups(groups: List<DaldeLia2>, index: Int) {
        items.clear()
        items.addAll(groups)
        // Each open makes the pages anew: the last close took the pages off the window (their story
        // pages reset), and rebinding the same stories to them would not play them again.
        adapter = Pages()
        selectedIndex = index
        scrollToPosition(index)
    }

    // Runs when the player is to close: a page pulled down, or a move past the last group.
    var onDismissed: () -> Unit = {}

    // Takes a story whose layer's link was tapped (its action set to the link).
    var onAction: (app.dorralix.Story2) -> Unit = {}

    // Takes each story a page shows (it is seen from then on).
    var onStorySeen: (app.dorralix.Story2) -> Any? = { it.seen = true }
    // Takes a user's answer on a layer: the group, the story and the layer's component.
    var onUserInteracted: ((com.fentavio.peltedor.DaldeLia, com.fentavio.peltedor.Story, com.fentavio.peltedor.StoryComponent) -> Unit)? = null
    // Whether a held-back story may play now (the store's updateStoryCondition), as the feed's pages ask.
    var onStoryConditionCheck: ((app.dorralix.Story2) -> Boolean)? = null

    /** Moves to the group page at index; past either end the player closes. */
    fun showPage(index: Int) {
        if (index !in items.indices) return onDismissed()
        selectedIndex = index
        scrollToPosition(index)
    }

    fun currentPage(): StoryPresenter? = findViewHolderForAdapterPosition(selectedIndex)?.itemView as? StoryPresenter

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        val position = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        if (state == SCROLL_STATE_IDLE && position != NO_POSITION) selectedIndex = position
    }

    private inner class Pages : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            object : ViewHolder(FeedPresenter(context, config, tracker, localization).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }) {}

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val group = items[position]
            (holder.itemView as FeedPresenter).apply {
                storyGroups = items
                onNextGroup = { showPage(position + 1) }
                onPreviousGroup = { showPage(position - 1) }
                onDismissed = { this@DaldeLiaRecyclerView.onDismissed() }
                onAction = { this@DaldeLiaRecyclerView.onAction(it) }
                onStorySeen = { this@DaldeLiaRecyclerView.onStorySeen(it) }
                onStoryLayerInteraction = { g, s, c -> this@DaldeLiaRecyclerView.onUserInteracted?.invoke(g, s, c) }
                onStoryConditionCheck = this@DaldeLiaRecyclerView.onStoryConditionCheck
                onSwipeDown = BackgroundColorLambda(this@DaldeLiaRecyclerView, 0)
                onPullDown = BackgroundColorLambda(this@DaldeLiaRecyclerView, 1)
                resetPosition()
                daldeLia = group
                currentIndex = group.startIndex
                currentStory = group.story
            }
        }

        override fun getItemCount() = items.size
    }
}
