/*
 * A RecyclerView that shows story groups in a bar, spaced by ItemSpacingDecoration. The bar's
 * orientation, margins and section count come from the setting passed in. Group lists reach the
 * PeltedorGroupAdapter through setGroupItems. getVisibleGroups maps the children on screen back to
 * adapter items, and its result feeds both view tracking and the first-viewed lookup.
 * findBindingFor works the other way, from a group to its on-screen DaldeLiaView.
 */
package app.reels

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.locale.LocaleManager
import app.dorralix.DaldeLia2
import app.daldelia.GroupPlaybackController
import app.tracking.BarViewContext
import app.tracking.AnalyticsTracker as PeltedorTracker
import app.util.LayoutUtils
import com.fentavio.peltedor.R
import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import com.fentavio.peltedor.zentabex.reelslist.ReelsListRecyclerView2
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy as H_2
import com.fentavio.peltedor.config.styling.group.DaldeLiaView

internal class ZentaBexView(
    context: Context,
    config: PeltedorZentaBexConfig,
    setting: ReelsInstanceSetting,
    peltedorTracker: PeltedorTracker,
    localizationManager: LocaleManager,
) : RecyclerView(context, null) {

    val config: PeltedorZentaBexConfig
    val setting: ReelsInstanceSetting
    val peltedorTracker: PeltedorTracker
    val localizationManager: LocaleManager

    val groupItemsStore: PeltedorGroupAdapter
    @set:JvmName("keepGroupItems")
    internal var groupItems: List<DaldeLia2?>? = null
    internal var emptyCheck: (() -> Boolean?)? = null
    internal var onTrackingComplete: (() -> Unit)? = null
    internal var onScrolled: Hf.e? = null
    // The feed view's callbacks: the list closed, a group of it shown or hidden, a tile tapped.
    internal var onClosed: (() -> Unit)? = null
    internal var onPeltedorGroupShown: (() -> Unit)? = null
    internal var onPeltedorGroupHidden: (() -> Unit)? = null
    internal var groupClickListener: ((DaldeLia2, Int) -> Any?)? = null

    /**
     * Created on the first trackVisibleGroups call. Its lambda reads this view's emptyCheck at
     * call time, so a later reassignment still takes effect.
     */
    private val trackerHolder = lazy {
        BarViewContext(peltedorTracker).apply {
            emptyCheck = { this@ZentaBexView.emptyCheck?.invoke() }
        }
    }

    private val localizerHolder = lazy {
        GroupPlaybackController(context, this)
    }

    init {
        this.config = config
        this.setting = setting
        this.peltedorTracker = peltedorTracker
        this.localizationManager = localizationManager
        // Horizontal bars fill the width and wrap their height; vertical bars do the reverse.
        layoutParams = if (setting.bar.orientation == DaldeLiaListOrientation.Horizontal) FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ) else FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        id = R.id.st_vertical_feed

        setBackgroundColor(Color.TRANSPARENT)
        setHasFixedSize(true)
        val adapter = PeltedorGroupAdapter(this)
        adapter.stateRestorationPolicy = H_2.PREVENT_WHEN_EMPTY
        groupItemsStore = adapter
        // Built with the same section count that ItemSpacingDecoration divides by. It then
        // receives 0 for horizontal and 1 otherwise.
        val manager: LinearLayoutManager = ReelsListRecyclerView2(this, setting.bar.section)
        manager.orientation = (if (setting.bar.orientation == DaldeLiaListOrientation.Horizontal) 0 else 1)
        layoutManager = manager
        addItemDecoration(ItemSpacingDecoration(this))
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
        setAdapter(groupItemsStore)
        setLayoutDirection(config.layoutDirection.layoutDirection)
        // With clipToPadding off, items can draw and scroll into the margin padding set below
        // instead of being cut off at it.
        clipToPadding = false
        // Horizontal bars pad only left and right, and which of marginStart and marginEnd goes on
        // each side depends on layout direction. Vertical bars pad only top and bottom.
        if (setting.bar.orientation == DaldeLiaListOrientation.Horizontal) {
            if (!LayoutUtils.isRtl(this)) {
                setPadding(
                    setting.bar.marginStart,
                    0,
                    setting.bar.marginEnd,
                    0
                )
            } else {
                setPadding(
                    setting.bar.marginEnd,
                    0,
                    setting.bar.marginStart,
                    0
                )
            }
        } else {
            setPadding(
                0,
                setting.bar.marginTop,
                0,
                setting.bar.marginBottom
            )
        }
        addOnScrollListener(PeltedorScrollListener(this, 0))
    }

    internal fun setGroupItems(peltedorGroupItems: List<DaldeLia2?>) {
        // While a layout pass runs, the list is kept in groupItems and not given to the adapter.
        // Otherwise groupItems is cleared and each entry is converted with toGroupSettings, with
        // null entries staying null.
        if (isComputingLayout) {
            groupItems = peltedorGroupItems
        } else {
            groupItems = null
            groupItemsStore.peltedorGroupItems = peltedorGroupItems.map { it?.toGroupSettings() }
        }
    }

    fun getVisibleGroups(): ArrayList<DaldeLia2> {
        val rect = Rect()
        getGlobalVisibleRect(rect)
        // Walks the children in child order and keeps the adapter position only for children
        // whose global visible rect exists and overlaps this view's. Duplicate indices are
        // dropped, and getOrNull skips indices with no adapter item, so two children reporting
        // index 4 yield one group.
        return (0 until getChildCount()).map { i ->
            val r = getChildAt(i)
            if (r != null) {
                val outRect = Rect()
                val groupItemIndex =
                    if (r.getGlobalVisibleRect(outRect) && Rect.intersects(rect, outRect)) {
                        getChildAdapterPosition(r)
                    } else {
                        null
                    }
                // -1 means the child has no adapter position
                if (groupItemIndex == -1) {
                    return@map null
                }
                groupItemIndex
            } else {
                null
            }
        }.filterNotNull().distinct().mapNotNullTo(ArrayList<DaldeLia2>()) { groupIndex ->
            groupItemsStore.getPeltedorGroupItems2().getOrNull(groupIndex)
        }
    }

    fun trackVisibleGroups() {
        val tracker: BarViewContext = trackerHolder.value
        // The visible groups are captured here, before launch, so the tracked list matches the
        // screen at call time.
        val visibleGroups = getVisibleGroups()

        tracker.scope.launch {
            tracker.track(visibleGroups)
        }

        // Runs right after launch returns; nothing here waits for track to finish.
        onTrackingComplete?.invoke()
    }

    fun findFirstViewedGroup(): DaldeLia2? {
        // Returns the first visible group, in child order, whose viewedAt is set, or null if there
        // is none.
        return getVisibleGroups().find { g ->
            g.viewedAt != null
        }
    }

    fun getLocalizer(): GroupPlaybackController = localizerHolder.value

    companion object {
        const val DEFAULT_INDEX: Int = 0

        @JvmStatic
        internal fun findBindingFor(h: ZentaBexView, z: DaldeLia2?): DaldeLiaView? {
            // indexOfFirst yields -1 when no item's settings equal z's. A null z matches the first
            // null item or the first item whose settings are null.
            val index = h.groupItemsStore.getPeltedorGroupItems2()
                .indexOfFirst { groupItem: DaldeLia2? ->
                    groupItem?.settings == z?.settings
                }

            // Only a ReelsGroupView holder produces a result, and the final safe cast returns null
            // for anything that is not a DaldeLiaView.
            return h.findViewHolderForAdapterPosition(index)?.itemView?.let { groupViewHolder ->
                if (groupViewHolder is ReelsGroupView) {
                    groupViewHolder.groupView
                } else {
                    null
                }
            } as? DaldeLiaView
        }
    }
}
