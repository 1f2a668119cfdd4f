/*
 * Shows stories as a vertically paged RecyclerView and relays page events from the current
 * StoryLayout to the host through the lateinit callback fields. setCurrentIndex is the single
 * switch point: it unbinds the old page's callbacks, stores the new index and binds the new page,
 * and the scroll-state handler T calls it when a scroll settles. All lateinit callbacks must be
 * assigned before any page is bound, or bindLayer throws UninitializedPropertyAccessException.
 * userTouching is raised by the touch dispatcher and lowered when scrolling goes idle.
 */
package app.story.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.cache.ui.ViewStateWrapper
import app.util.LayoutUtils
import app.dispatch2.DispatchLambda
import app.dispatch2.PropertyObserver
import app.zentabex.ZentaBexView as FeedHostView
import app.amani.helpers.ChildViewUtils
import app.helpers.createSynchronizedLazy
import app.lazy.LazyTaskDispatcher
import app.locale.LocaleManager
import app.dorralix.Story2
import app.dorralix.DaldeLia2
import app.tracking.AnalyticsTracker
import app.ui.custom.RecyclerTouchListener
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig

internal class ZentaBexView constructor(
    context: Context,
    internal val config: PeltedorZentaBexConfig,
    internal val localizationManager: LocaleManager
) : RecyclerView(context, null) {
    /**
     * Starts as an empty list; FeedAdapter reads its size and its items by index.
     */
    var stories: List<Story2> by PropertyObserver(5, ArrayList<Story2>(), this)
    /**
     * Index of the page whose layer has the feed's callbacks bound; FeedAdapter compares holders
     * against it.
     */
    internal var currentIndex = 0
    internal lateinit var onPause: Hf.a_2
    internal lateinit var onResume: Hf.a_2
    internal lateinit var onCurrentIndexChanged: Hf.c
    internal lateinit var onUserReaction: Hf.h_2
    internal lateinit var onUserActionClicked: Hf.f
    internal lateinit var onUserInteractionStarted: Hf.a_2
    internal lateinit var onUserInteractionEnded: Hf.a_2
    internal lateinit var onAllLayersAdded: Hf.c
    internal lateinit var onAllLayersLoaded: Hf.a_2
    internal lateinit var onLayerLoadFail: Hf.a_2
    internal lateinit var onBufferStart: Hf.a_2
    internal lateinit var onBufferEnd: Hf.a_2
    internal lateinit var onCompleted: Hf.a_2
    internal lateinit var onSessionTimeUpdated: Hf.c
    internal lateinit var onNextClick: Hf.c
    internal lateinit var onLayerLoadBegin: Hf.a_2
    internal lateinit var onDismissed: Hf.a_2
    internal lateinit var onPageChanged: Hf.e
    internal var onStoryViewed: ((DaldeLia2, Story2) -> Unit)? = null
    /**
     * The only nullable callback, so bindLayer may hand a layer null here.
     */
    internal var onStoryGesture: Hf.g_2? = null
    internal lateinit var onMetadataPartsReady: Hf.c
    internal lateinit var onUserTouchEvent: Hf.c
    internal lateinit var peltedorTracker: AnalyticsTracker
    internal var daldeLia: DaldeLia2? = null
    internal var userTouching = false
    // While set (a sheet is open over the page), the viewer can't page through the stories.
    internal var isScrollLocked = false
    /**
     * Created on first read, which happens during init.
     */
    private val linearLayoutManager = createSynchronizedLazy(LazyTaskDispatcher(context, this))
    private var scrollState = 0

    init {
        setId(2131362631)
        // Color 0 is fully transparent.
        setBackgroundColor(0)
        setHasFixedSize(true)
        setItemViewCacheSize(0)
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip the feed view
        // itself.
        setImportantForAccessibility(2)
        setContentDescription("")
        setLayoutManager(linearLayoutManager.value as LinearLayoutManager)
        setVerticalScrollBarEnabled(false)
        setHorizontalScrollBarEnabled(false)
        userTouching = false
        setAdapter(FeedAdapter(this))
        PagerSnapHelper().attachToRecyclerView(this)
        setLayoutDirection(config.layoutDirection.layoutDirection)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        var v: Any? = getParent()
        // Walks every ancestor; inside a FeedHostView the feed reports touches through
        // TouchDispatcher kind 0, and the loop returns before the RecyclerTouchListener path.
        while (v is View) {
            if (v is FeedHostView) {
                setOnTouchListener(TouchDispatcher(this, 0))
                return
            }
            v = v.getParent()
        }
        val t = RecyclerTouchListener(this)
        t.touchCallback = DispatchLambda(this, 9)
        t.scrollListener = ViewStateWrapper(this)
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            // Pausing happens only when there is more than one story; with zero or one story,
            // state 1 changes nothing but scrollState.
            1 -> if (stories.size > 1) onPause.invoke()
            2 -> { scrollState = state; return }
            0 -> {
                var i = 0
                while (i < childCount) {
                    // Every child is passed to ChildViewUtils.resetState each time state 0
                    // arrives.
                    val childAt = getChildAt(i++) ?: throw IndexOutOfBoundsException()
                    ChildViewUtils.resetState(childAt)
                }
                val manager = layoutManager as? LinearLayoutManager
                val firstCompletelyVisibleItemPosition = manager?.findFirstCompletelyVisibleItemPosition() ?: -1
                // userTouching is cleared when there is no LinearLayoutManager or when the
                // computed position is not -1; with -1 it stays set.
                if (manager == null || firstCompletelyVisibleItemPosition != -1) { userTouching = false }
                // The page only changes once the scroll settled after state 2.
                if (scrollState == 2) {
                    val completelyVisibleItemPosition = (layoutManager as? LinearLayoutManager)?.let { manager -> (if (LayoutUtils.isRtl(this)) manager.findFirstCompletelyVisibleItemPosition() else manager.findLastCompletelyVisibleItemPosition()).takeIf { it != -1 } }
                    // Returning here skips the final assignment, so scrollState stays 2 and the
                    // next state 0 runs this block again.
                    if (completelyVisibleItemPosition == null) return
                    if (completelyVisibleItemPosition == this.currentIndex) {
                        if (stories.size > 1) onResume.invoke()
                    } else {
                        this.setCurrentIndex(completelyVisibleItemPosition)
                    }
                    // Reported on every settled page, even when the index did not change.
                    onCurrentIndexChanged.invoke(this.currentIndex)
                    userTouching = false
                }
            }
        }
        scrollState = state
    }

    override fun onInterceptTouchEvent(e: android.view.MotionEvent): Boolean = !isScrollLocked && super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: android.view.MotionEvent): Boolean = !isScrollLocked && super.onTouchEvent(e)

    fun setCurrentIndex(index: Int) {
        // Must run before currentIndex is overwritten, since findLayerAt looks up the old index;
        // otherwise the old page would keep forwarding events.
        clearLayer(findLayerAt(currentIndex))
        currentIndex = index
        this.setLayoutManager(linearLayoutManager.value as LinearLayoutManager)
        bindLayer(findLayerAt(currentIndex))
        scrollToPosition(currentIndex)
    }

    /**
     * Returns null when index is null, when the layout manager is not a LinearLayoutManager, or
     * when the view at index is something other than a StoryLayout.
     */
    fun findLayerAt(index: Int?): StoryLayout? {
        if (index == null) return null
        return (layoutManager as? LinearLayoutManager)?.findViewByPosition(index)?.let { it as? StoryLayout }
    }

    /**
     * Copies the feed's callbacks onto the layer, so events the layer raises reach the feed's
     * listeners directly; a null layer is ignored. Reading each lateinit field throws if it was
     * never assigned.
     */
    fun bindLayer(layer: StoryLayout?) {
        if (layer != null) {
            layer.onLoadProgress = onUserActionClicked
            layer.onItemsChanged = onUserReaction
            layer.onStartLoading = { onUserInteractionStarted() }
            layer.onFinishLoading = { onUserInteractionEnded() }
            layer.onLayoutChanged = { onMetadataPartsReady(it) }
            layer.onDurationReady = { onAllLayersAdded(it) }
            layer.onFirstLoad = { onAllLayersLoaded() }
            layer.onBuffering = { onLayerLoadFail() }
            layer.onPause = { onBufferStart() }
            layer.onResume = { onBufferEnd() }
            // Not handed to the layer, but must be set before binding.
            onNextClick
            layer.onTimeUpdated = { onSessionTimeUpdated(it) }
            onCompleted
            layer.onBufferStart = { onLayerLoadBegin() }
            layer.onSizeChanged = onStoryGesture
        }
    }

    companion object {
        /**
         * Nulls exactly the thirteen layer callbacks that bindLayer sets, so an unbound or
         * recycled layer stops forwarding events; a null layer is ignored.
         */
        fun clearLayer(layer: StoryLayout?) {
            if (layer != null) {
                layer.onLoadProgress = null
                layer.onItemsChanged = null
                layer.onStartLoading = null
                layer.onFinishLoading = null
                layer.onLayoutChanged = null
                layer.onDurationReady = null
                layer.onFirstLoad = null
                layer.onBuffering = null
                layer.onPause = null
                layer.onResume = null
                layer.onTimeUpdated = null
                layer.onBufferStart = null
                layer.onSizeChanged = null
            }
        }
    }
}
