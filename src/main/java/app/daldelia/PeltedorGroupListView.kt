/*
 * A RecyclerView that lays out story groups in one row or one column, sized and padded from the
 * instance's group list styling, and reports which groups are on screen. New groups come in
 * through setStoryGroups and go to the adapter as deep copies, unless a layout pass is running;
 * then they are held in peltedorGroupItems instead. getVisibleItems is the base for impression
 * reporting and for picking a primary item. The lazily built GroupPlaybackController reaches cells
 * through findGroupView. The tracker, the selection policy and the controller are all created on
 * first use.
 */
package app.daldelia

import Z6.BoundCallback
import app.dispatch2.StoryLambda
import app.locale.LocaleManager
import app.reels.ItemSpacingDecoration
import app.reels.PeltedorScrollListener as GroupListScrollListener
import app.tracking.AnalyticsTracker
import app.tracking.BarViewContext as VisibleGroupTracker
import app.util.LayoutUtils
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.iterator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.R
import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.config.PeltedorConfig
import kotlinx.coroutines.launch
import app.dorralix.DaldeLia2 as DaldeLia
import y7.DaldeLiaItemAnimator

/**
 * A horizontal / vertical view to show a group list of Peltedor.
 */
class PeltedorGroupListView(
    context: Context,
    val config: PeltedorConfig,
    val setting: InstanceSetting,
    val peltedorTracker: AnalyticsTracker,
    val localizationManager: LocaleManager,
) : RecyclerView(context, null), Runnable {
    // The bar's texts, as its cells' accessibility text names them (DispatchLambda kind 17).
    val localization get() = localizationManager

    /**
     * Read once, on the first getPrimaryItem call, so later changes to the setting are not picked
     * up.
     */
    val preferPlayable = lazy(ConfigProviderLambda(this, 0))
    val selectionPolicy = lazy(ConfigProviderLambda(this, 1))
    /**
     * Built on the first reportVisibleGroups call, which also forces selectionPolicy at that
     * moment.
     */
    private val viewModel = lazy(ConfigProviderLambda(this, 2))

    /* -------------------------------------------------------------------------------------------------
     * Group Playback Controller
     * ------------------------------------------------------------------------------------------------- */

    // The controller finds cells through this view's adapter and view holders, so it can only
    // reach groups that are currently bound.
    val playbackController = lazy(StoryLambda(24, context, this))

    val itemList = ArrayList<Any?>()

    var pendingUpdate = false
    /**
     * Groups held back while a layout pass was running; null when nothing is waiting. This is
     * separate from the adapter's own list.
     */
    var peltedorGroupItems: List<DaldeLia?>? = null

    var groupClickListener: ((DaldeLia, Int) -> Any?)? = null
    var onScrollStart: (() -> Boolean?)? = null
    var onLoadCallback: (() -> Unit)? = null

    val daldeLiaAdapter: DaldeLiaAdapter

    init {
        val styling = setting.bar
        // The list's scroll axis fills the parent and the cross axis wraps the cells.
        layoutParams = if (styling.orientation == DaldeLiaListOrientation.Horizontal) {
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
        } else {
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        }
        id = R.id.groupListView
        setBackgroundColor(0)
        setHasFixedSize(true)

        val adapterTemp = DaldeLiaAdapter(this)
        // With this policy, restoring a saved scroll position waits until the adapter has items.
        adapterTemp.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        daldeLiaAdapter = adapterTemp

        itemAnimator = DaldeLiaItemAnimator(BoundCallback(this, 5))
        // The layout manager is given the number of rows (or columns) from the styling.
        val manager: LinearLayoutManager = GridLayoutManager(context, styling.sections)
        manager.orientation = if (styling.orientation == DaldeLiaListOrientation.Horizontal) {
            LinearLayoutManager.HORIZONTAL
        } else {
            LinearLayoutManager.VERTICAL
        }
        layoutManager = manager
        addItemDecoration(ItemSpacingDecoration(this))
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER

        adapter = daldeLiaAdapter

        // The direction is set before the padding below is chosen, because the horizontal branch
        // asks isRtl of this view.
        layoutDirection = config.layoutDirection.layoutDirection
        // Without this, cells scrolling into the padding area would be clipped.
        clipToPadding = false

        if (styling.orientation == DaldeLiaListOrientation.Horizontal) {
            if (LayoutUtils.isRtl(this)) {
                // Start and end map to physical sides, so in RTL a start of 16 and an end of 8
                // give setPadding(8, 0, 16, 0).
                setPadding(styling.endPadding, 0, styling.startPadding, 0)
            } else {
                setPadding(styling.startPadding, 0, styling.endPadding, 0)
            }
        } else {
            setPadding(0, styling.topPadding, 0, styling.bottomPadding)
        }
        addOnScrollListener(GroupListScrollListener(this, 1))
    }

    /* -------------------------------------------------------------------------------------------------
     * Public API
     * ------------------------------------------------------------------------------------------------- */

    /**
     * Finds the [PeltedorGroupView] showing [group] in [PeltedorGroupListView].
     */
    fun findGroupView(group: DaldeLia?): BaseDaldeLiaView? {
        // Groups are matched by id; if none matches, the index is -1.
        val index = daldeLiaAdapter.peltedorGroupItems.indexOfFirst { it?.id == group?.id }
        val viewHolder = findViewHolderForAdapterPosition(index)
        // Returns null when the holder is missing or its view is not the expected cell type.
        return (viewHolder?.itemView as? DaldeLiaItemView2)?.view as? BaseDaldeLiaView
    }

    fun refreshVisibleGroups() {
        // Only attached child views are visited, so groups scrolled off screen are not refreshed.
        for (visibleItem in this) {
            ((visibleItem as? DaldeLiaItemView2)?.view as? BaseDaldeLiaView)?.refresh()
        }
    }

    /**
     * Reports impressions of the groups visible in [PeltedorGroupListView].
     */
    fun reportVisibleGroups() {
        val tracker = viewModel.value as VisibleGroupTracker
        // The visible items are collected on the calling thread before the coroutine starts.
        // onLoadCallback then fires at once, without waiting for the report.
        val visibleItems = getVisibleItems()
        tracker.scope.launch { tracker.track(visibleItems) }
        onLoadCallback?.invoke()
    }

    fun getPrimaryItem(): DaldeLia? {
        val visibleItems = getVisibleItems()
        // With preferPlayable, this returns the first visible group that has a video, or null if
        // none has one, even when other groups are visible.
        return if (preferPlayable.value as Boolean) visibleItems.firstOrNull { it.videoUrl != null } else visibleItems.firstOrNull()
    }

    /**
     * Returns a [GroupPlaybackController] for the [PeltedorGroupListView] to play the video stories.
     */
    fun listVideo(): GroupPlaybackController = playbackController.value as GroupPlaybackController

    /**
     * Returns the items of [PeltedorGroupListView] whose views are visible on screen.
     */
    fun getVisibleItems(): ArrayList<DaldeLia> {
        val globalVisibleRect = Rect()
        // A child counts as visible when its on-screen rect intersects this list's on-screen rect.
        getGlobalVisibleRect(globalVisibleRect)

        val indices = (0 until childCount).mapNotNull { idx ->
            getChildAt(idx)?.let { child ->
                val childRect = Rect()
                val position = if (child.getGlobalVisibleRect(childRect) && Rect.intersects(globalVisibleRect, childRect)) {
                    getChildAdapterPosition(child)
                } else {
                    null
                }
                position?.takeIf { it != RecyclerView.NO_POSITION }
            }
        }

        // Sorting keeps adapter order whatever the child order is: children at positions 4, 2 and
        // 3 give groups 2, 3 and 4. Positions outside the adapter list are dropped.
        return indices.sorted().mapNotNullTo(ArrayList()) { idx -> daldeLiaAdapter.peltedorGroupItems.getOrNull(idx) }
    }

    fun setStoryGroups(peltedorGroupItems: List<DaldeLia?>) {
        if (isComputingLayout) {
            // The adapter can't be updated during a layout pass, so keep the items for later.
            this.peltedorGroupItems = peltedorGroupItems
            return
        }
        // Clean temporarily stored peltedorGroupItems as we assign new one.
        this.peltedorGroupItems = null
        // Null entries stay null so positions are kept; every other group is replaced by its
        // deepCopy().
        daldeLiaAdapter.peltedorGroupItems = peltedorGroupItems.map { it?.deepCopy() }
    }

    // Shows the groups held back while a layout pass was running (the item animator runs this once
    // its animations are over).
    override fun run() {
        peltedorGroupItems?.let { setStoryGroups(it) }
    }

    companion object {
        const val INITIAL_INDEX = 0

        fun findItem(view: PeltedorGroupListView, group: DaldeLia) = view.findGroupView(group)
    }
}

// The list's preview controller, in the form PropertyObserver kind 23 releases it.
fun PeltedorGroupListView.getPlaybackController(): GroupPlaybackController = listVideo()
