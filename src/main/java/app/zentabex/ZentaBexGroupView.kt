/*
 * Hosts a horizontal list of story groups and tracks which group is current. Scroll-state changes
 * drive playback. A drag pauses the current group. When scrolling comes to rest after a fling, the
 * fully visible group is found, a swipe event is tracked and selectGroup makes that group current.
 * currentIndex is the shared state that every helper reads through daldeLiaView, so it must
 * change only after the old group has been paused and reset. Replacing the group list refreshes
 * the attached adapter completely, while ad insertion updates a single row.
 */
package app.zentabex

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tracking.AnalyticsTracker
import app.story.analytics.AnalyticsEvent
import app.util.LayoutUtils
import app.animation.ComponentItem
import app.feed.StoryEventListener
import app.feed.StoryStateListener
import app.feed.ZentaBexListener
import app.listeners.FeedEventListener
import app.listeners.StoryActionListener
import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import app.locale.LocaleManager
import app.dorralix.Story2
import app.dorralix.DaldeLia2
import app.amani.helpers.ChildViewUtils
import com.fentavio.peltedor.R
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import androidx.recyclerview.widget.PagerSnapHelper
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlin.properties.Delegates

internal class ZentaBexGroupView constructor(
    context: Context,
    internal val peltedorConfig: PeltedorZentaBexConfig,
    internal val localizationManager: LocaleManager,
) : RecyclerView(context, null) {

    /**
     * Must be assigned before a fling settles on another group, because swipe tracking reads it
     * there; GroupDismissCallback also reads it.
     */
    internal lateinit var peltedorTracker: AnalyticsTracker
    /**
     * Only reassigning the list, as setGroupItems does, triggers notifyDataSetChanged. In-place
     * edits such as insertAdGroupAfter must notify the adapter themselves.
     */
    private var peltedorGroupItems: MutableList<DaldeLia2> by Delegates.observable(ArrayList()) { _, _, _ ->
        adapter?.notifyDataSetChanged()
    }
    internal var onStoryChanging: (() -> Unit)? = null
    /**
     * Position of the focused group. Pause, resume and sheet hiding all find their view through
     * daldeLiaView(currentIndex), and only selectGroup changes it.
     */
    internal var currentIndex: Int = 0
    /**
     * Passed to the focused group's updateCart each time a group is selected.
     */
    internal var cart: STRCart? = null
    /**
     * These must be assigned before use. onClosed and onDismissed are invoked by
     * GroupDismissCallback, and onPeltedorGroupShown is invoked by selectGroup whenever the new
     * group's view is already laid out.
     */
    internal lateinit var onClosed: () -> Unit
    internal lateinit var onDismissed: () -> Unit
    internal var onPeltedorGroupShown: ((DaldeLia2) -> Unit)? = null
    internal var onPeltedorGroupHidden: ((DaldeLia2) -> Unit)? = null
    internal var onPeltedorGroupOpened: ((DaldeLia2) -> Unit)? = null
    internal var onStoryPageSwiped:
            ((DaldeLia2, Story2, List<Pair<String, JsonElement>>?) -> Unit)? =
        null
    internal var onStoryPaused: ((String) -> Unit)? = null
    internal var onGroupSwiped: ((DaldeLia2, Bundle) -> Unit)? = null
    internal var onGroupScrolled: (() -> Any)? =
        null
    // The host's listeners: group shown and left, story events, whether a held-back story may be
    // shown, a story's products, a dismissal asked for; the page callbacks the adapter hands on.
    internal var actionListener: StoryActionListener? = null
    internal var secondaryActionListener: StoryActionListener? = null
    internal var eventListener: StoryEventListener? = null
    internal var stateListener: StoryStateListener? = null
    internal var feedListener: ZentaBexListener? = null
    internal var feedEventListener: FeedEventListener? = null
    internal var onPeltedorActionClicked: ((Story) -> Unit)? = null
    internal var onStoryLayerInteraction: ((DaldeLia, Story, StoryComponent) -> Unit)? = null
    internal var onUserActionClicked: Hf.e? = null
    // A presenter host's own callbacks: its first group shown (onStoryLoad); the completion and
    // swipe forwarders it hands over are kept with the list. onStoryChange takes the pages'
    // wishlist changes (each page's onCart: event, product, the host's approval and refusal).
    internal var onStoryLoad: (() -> Any?)? = null
    internal var onStoryChange: Hf.g_2? = null
    internal var onStoryComplete: Function<*>? = null
    internal var onSwipeNext: Function<*>? = null
    internal var onSwipePrevious: Function<*>? = null

    /**
     * The layout is horizontal and not reversed. Right-to-left ordering comes from the
     * layoutDirection set in init, which is why the settle logic swaps its first and last visible
     * lookups.
     */
    private val layoutManagerLazy = lazy {
        object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {}
    }

    // Scroll state seen by the previous onScrollStateChanged call
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE

    init {
        id = R.id.vertical_feed_group_recycler_view
        setBackgroundColor(Color.TRANSPARENT)
        setHasFixedSize(true)
        // With a zero cache, views scrolled off screen are not kept for quick reattachment. They
        // go through the recycled pool and are rebound when they return.
        setItemViewCacheSize(0)
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        contentDescription = ""
        layoutManager = layoutManagerLazy.value
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        addOnScrollListener(GroupScrollListener(this))
        adapter = FeedAdapter(this)

        PagerSnapHelper().attachToRecyclerView(this)
        layoutDirection = peltedorConfig.layoutDirection.layoutDirection

        // On API 35 and above, insets are reported as consumed, so they are not passed on to the
        // group views.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, _ -> WindowInsetsCompat.CONSUMED }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // A drag stops the focused group's playback and hides its sheet as soon as the
                // user starts moving to a neighbour.
                pauseCurrentGroup()
                daldeLiaView(currentIndex)?.sheetController?.hide()
            }

            RecyclerView.SCROLL_STATE_IDLE -> {
                for (child in children) {
                    ChildViewUtils.resetState(child)
                }

                // A fling has settled: the group now in view becomes the current one
                if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // The group a fling lands on is the completely visible one: the last in
                    // left-to-right layouts and the first in right-to-left. NO_POSITION returns
                    // early. Any early return in this branch also skips the scrollState update at
                    // the end of the method.
                    val targetIndex = (layoutManager as? LinearLayoutManager)?.run {
                        if (LayoutUtils.isRtl(this@ZentaBexGroupView)) {
                            findFirstCompletelyVisibleItemPosition()
                        } else {
                            findLastCompletelyVisibleItemPosition()
                        }
                    }.takeUnless { it == RecyclerView.NO_POSITION }
                        ?: return
                    val targetGroupView = daldeLiaView(targetIndex)
                    // Flinging back onto the same group just resumes it.
                    if (targetIndex == currentIndex) {
                        targetGroupView?.resume()
                    } else {
                        onStoryChanging?.invoke()
                        val sourceFeedGroup =
                            peltedorGroupItems.getOrNull(currentIndex) ?: return
                        val targetFeedGroup =
                            peltedorGroupItems.getOrNull(targetIndex) ?: return
                        val targetStory =
                            targetFeedGroup.stories.getOrNull(targetFeedGroup.startIndex) ?: return

                        // Direction comes from comparing indexes: moving from 2 to 3 logs
                        // NextSwiped, and moving from 3 to 2 logs PreviousSwiped.
                        val action = if (targetIndex > currentIndex) {
                            AnalyticsEvent.NextSwiped
                        } else {
                            AnalyticsEvent.PreviousSwiped
                        }

                        // The event is recorded against the group being left and its selected
                        // story. The destination ids go into storyComponents and are written as
                        // JSON null when the tracker returns null.
                        val targetGroupId = peltedorTracker.groupIdJson(targetFeedGroup)
                        val targetStoryId = peltedorTracker.storyIdJson(targetStory)
                        peltedorTracker.track(
                            action,
                            sourceFeedGroup,
                            sourceFeedGroup.story,
                            payload = buildJsonObject {
                                put("target_story_group_id", targetGroupId ?: JsonNull)
                                put("target_story_id", targetStoryId ?: JsonNull)
                            }
                        )
                        selectGroup(targetIndex)
                    }
                    // Runs for both the same-group and new-group outcomes. It unlocks paging and
                    // hides the sheet of whatever view is now at currentIndex.
                    nextStoryOrPause()
                } else {
                    // This is an idle state without a preceding fling. The group resumes whenever
                    // its index is within the list, including the first and last groups.
                    if (currentIndex >= 0 && currentIndex < peltedorGroupItems.size) {
                        resumeCurrentGroup()
                    }
                    nextStoryOrPause()
                }
            }
        }

        // Remembered so the next IDLE can tell whether a fling preceded it.
        scrollState = state
    }

    /**
     * Returns null when the position is not laid out or the child is not a ZentaBexView, so
     * every caller does nothing for off-screen groups.
     */
    internal fun daldeLiaView(index: Int): ZentaBexView? {
        val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return null
        val childView = linearLayoutManager.findViewByPosition(index)
        return childView as? ZentaBexView
    }

    /**
     * Does not move to another story. It unlocks story paging, which code 14 of
     * GroupActionCallback locks when the overlay sheet opens, and hides the focused group's sheet.
     */
    fun nextStoryOrPause() {
        daldeLiaView(currentIndex)?.let {
            it.player.isScrollLocked = false
            it.sheetController.hide()
        }
    }

    /**
     * Inserts [adGroupItem] right after [groupItem] and posts the list update on the main thread.
     */
    internal fun insertAdGroupAfter(groupItem: DaldeLia2, adGroupItem: DaldeLia2) {
        // If groupItem is not in the list, indexOf yields -1 and the ad goes to position 0. add()
        // mutates the list in place, so the observable does not fire and the insertion has to be
        // announced explicitly.
        val insertIndex = peltedorGroupItems.indexOf(groupItem) + 1
        peltedorGroupItems.add(insertIndex, adGroupItem)

        // The notification runs on the main thread after the list already holds the ad.
        Handler(Looper.getMainLooper()).post {
            adapter?.notifyItemInserted(insertIndex)
        }
    }

    /**
     * A focused group from carousel is paused by using this method.
     */
    fun pauseCurrentGroup() {
        daldeLiaView(currentIndex)?.pause()
    }

    /**
     * A focused group from carousel is resumed by using this method.
     */
    fun resumeCurrentGroup() {
        daldeLiaView(currentIndex)?.resume()
    }

    /**
     * Returns the live mutable list under a read-only type, so later inserts are visible to the
     * caller.
     */
    fun getGroupItems(): List<DaldeLia2> = peltedorGroupItems

    fun setGroupItems(items: ArrayList<DaldeLia2>) {
        // Stores the given instance without copying it and, through the observable, refreshes the
        // whole adapter.
        peltedorGroupItems = items
    }

    // The event listener of the groups (none: events are not told).
    fun setGroupListener(listener: StoryEventListener?) {
        eventListener = listener
    }

    internal fun selectGroup(index: Int?) {
        // A null or out-of-range index leaves everything unchanged.
        index ?: return
        peltedorGroupItems.getOrNull(index) ?: return
        // The outgoing group is stopped and rewound while currentIndex still points to it. Doing
        // this after the assignment would reset the incoming group instead.
        daldeLiaView(currentIndex)?.let {
            it.pause()
            it.storyViewer.progressController.reset()

            it.player.findLayerAt(it.player.currentIndex)
                ?.let { imageStoryView ->
                    imageStoryView.itemGroup?.withItems { layers ->
                        (layers as List<*>).forEach { layer -> (layer as ComponentItem).onTimeSet(0L) }
                    }
                    imageStoryView.itemGroup?.withItems { layers ->
                        (layers as List<*>).forEach { layer -> (layer as ComponentItem).reset() }
                    }
                }
        }

        currentIndex = index

        // Reassigns the same layout manager instance before scrolling to the new index.
        setLayoutManager(layoutManagerLazy.value)
        smoothScrollToPosition(index)

        // These lookups find the new group only if its view is already laid out. Otherwise the
        // cart update, the shown callback and start are all skipped.
        daldeLiaView(currentIndex)?.setCart(cart)

        daldeLiaView(currentIndex)?.peltedorGroupItem?.apply {
            onPeltedorGroupShown?.invoke(this)
            actionListener?.invoke()
        }

        daldeLiaView(currentIndex)?.onVisible()
        onStoryLoad?.invoke()
        onStoryLoad = null
    }
}
