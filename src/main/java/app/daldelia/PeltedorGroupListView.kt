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

import J7.GroupListScrollListener
import J7.ItemSpacingDecoration
import W6.LocaleManager
import Z6.BoundCallback
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.iterator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.R
import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.storylylist.`PeltedorListRecyclerView$3`
import kotlinx.coroutines.launch
import q7.LayoutUtils
import s5.AnalyticsTracker
import s5.VisibleGroupTracker
import app.dorralix.DaldeLia2 as DaldeLia
import y7.DaldeLiaItemAnimator

/**
 * A horizontal / vertical view to show a group list of Peltedor.
 */
internal class PeltedorGroupListView(
    context: Context,
    private val config: PeltedorConfig,
    private val setting: InstanceSetting,
    private val peltedorTracker: AnalyticsTracker,
    private val localizationManager: LocaleManager,
) : RecyclerView(context, null) {

    /**
     * Read once, on the first getPrimaryItem call, so later changes to the setting are not picked
     * up.
     */
    private val preferPlayable = lazy { setting.isGroupStylingActive }
    private val selectionPolicy = lazy { peltedorTracker.isNarrative }
    /**
     * Built on the first reportVisibleGroups call, which also forces selectionPolicy at that
     * moment.
     */
    private val viewModel = lazy {
        VisibleGroupTracker(peltedorTracker,
            selectionPolicy.value,
        )
    }

    /* -------------------------------------------------------------------------------------------------
     * Group Playback Controller
     * ------------------------------------------------------------------------------------------------- */

    val playbackController = lazy {
        GroupPlaybackController(context).apply {
            // The controller finds cells through this view's adapter and view holders, so it can
            // only reach groups that are currently bound.
            groupViewProvider = { findGroupView(it) }
        }
    }

    val itemList = ArrayList<Any>()

    var pendingUpdate = false
    /**
     * Groups held back while a layout pass was running; null when nothing is waiting. This is
     * separate from the adapter's own list.
     */
    var peltedorGroupItems: List<DaldeLia?>? = null

    var groupClickListener: Function<Unit>? = null
    var onScrollStart: (() -> Unit)? = null
    var onLoadCallback: (() -> Unit)? = null

    val daldeLiaAdapter: DaldeLiaAdapter

    init {
        val styling = setting.groupListStyling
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
        // The layout manager is given the group width from the styling.
        val manager: LinearLayoutManager = `PeltedorListRecyclerView$3`(this, styling.groupWidth)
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
    private fun findGroupView(group: DaldeLia?): PeltedorGroupView? {
        // Groups are matched by id; if none matches, the index is -1.
        val index = daldeLiaAdapter.peltedorGroupItems.indexOfFirst { it?.id == group?.id }
        val viewHolder = findViewHolderForAdapterPosition(index)
        // Returns null when the holder is missing or its view is not the expected cell type.
        return (viewHolder?.itemView as? DaldeLiaListView)?.daldeLiaView as? PeltedorGroupView
    }

    fun refreshVisibleGroups() {
        // Only attached child views are visited, so groups scrolled off screen are not refreshed.
        for (visibleItem in this) {
            ((visibleItem as? DaldeLiaListView)?.daldeLiaView as? PeltedorGroupView)?.refresh()
        }
    }

    /**
     * Reports impressions of the groups visible in [PeltedorGroupListView].
     */
    fun reportVisibleGroups() {
        val tracker = viewModel.value
        // The visible items are collected on the calling thread before the coroutine starts.
        // onLoadCallback then fires at once, without waiting for the report.
        val visibleItems = getVisibleItems()
        tracker.scope.value.launch { tracker.report(visibleItems) }
        onLoadCallback?.invoke()
    }

    fun getPrimaryItem(): DaldeLia? {
        val visibleItems = getVisibleItems()
        // With preferPlayable, this returns the first visible group that has a video, or null if
        // none has one, even when other groups are visible.
        return if (preferPlayable.value) visibleItems.firstOrNull { it.video != null } else visibleItems.firstOrNull()
    }

    /**
     * Returns a [GroupPlaybackController] for the [PeltedorGroupListView] to play the video stories.
     */
    fun listVideo(): GroupPlaybackController = playbackController.value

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

    companion object {
        const val INITIAL_INDEX = 0
    }
}
