/*
 * Hosts a horizontal or vertical list of groups and opens a full-screen player dialog for them,
 * passing playback, product and cart events to the listeners that callers assign. Data arrives
 * through reelsDataManager: it calls loadData and updateData, which fill the list and replay any
 * open request saved before data existed. open checks the request against a snapshot of the loaded
 * groups, trims the groups for the play mode, then showPreview shows the dialog, through a
 * PeltedorDialogFragment when the host is a FragmentActivity. isPeltedorPlaying, isInterrupted and
 * reelsDialog are shared by the open, pause, resume and dismiss paths. Orientation is forced to
 * portrait while playing and restored on dismissal.
 */
package com.fentavio.peltedor.zentabex.core

import ads.AdViewManager
import app.tracking.ActionHolder
import app.story.analytics.AnalyticsEvent
import app.tracking.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.fentavio.peltedor.PlayMode
import com.fentavio.peltedor.R
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.ad.PeltedorAdViewProvider
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRCartItem
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult
import com.fentavio.peltedor.storylypresenter.PeltedorDialogFragment
import com.fentavio.peltedor.zentabex.PeltedorZentaBexInit
import com.fentavio.peltedor.zentabex.VFPlayMode
import com.fentavio.peltedor.zentabex.listener.PeltedorZentaBexListener
import com.fentavio.peltedor.zentabex.listener.PeltedorZentaBexProductListener
import app.reels.ReelsInstanceSetting
import app.reels.ZentaBexView as ReelsListRecyclerView
import app.display.ScreenMetrics
import app.feed.ActionDispatcher
import app.feed.EmojiInitCallback
import app.feed.ZentaBexDialog
import app.peltedor.feed.FeedSavedState
import app.peltedor.feed.OpenStoryRequest
import java.lang.ref.WeakReference
import app.feed.PeltedorInitObserver
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.locale.LocaleManager
import app.log.PeltedorLogger
import mapping.toVerticalFeedComponent
import mapping.toVerticalFeedEvent
import mapping.toVerticalFeedGroup
import mapping.toVerticalFeedItem
import app.dorralix.DaldeLia2
import app.dorralix.PeltedorData
import app.cache.LoadCompletedEventStore
import app.cache.OnScreenEventStore
import app.cache.SeenStateStore
import app.dispatch2.StoryLambda
import app.dispatch2.StoryStore
import app.dispatch2.UpdateReason
import app.daldelia.PeltedorViewSizeHolder
import app.daldelia.GroupSize
import app.request.DataSource
import com.fentavio.peltedor.zentabex.ZentaBexGroup
import util.findActivity
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat

@Keep
abstract class STRZentaBexView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * PeltedorInitObserver kind 1 runs after every assignment, including one that repeats the same
     * value: the view is set up, and with a non-blank peltedorId the config gets its price
     * formatter and data callback, and local then remote data are fetched.
     */
    var peltedorZentaBexInit: PeltedorZentaBexInit by PeltedorInitObserver(PeltedorZentaBexInit(""), this, context, 1)

    /**
     * Built on first use. onPeltedorDismissed writes the dialog's group items here when playback
     * ends without an interruption.
     */
    private val seenStateSharedPreferencesManager: SeenStateStore by lazy {
        SeenStateStore(context)
    }

    /**
     * Records the time of the first OnScreen event per peltedorId, so trackOnScreenEvent sends that
     * event once for each id.
     */
    private val onScreenEventSharedPreferences: OnScreenEventStore by lazy {
        OnScreenEventStore(context)
    }

    /**
     * Records which load-completed events were already sent, keyed by update reason and peltedorId.
     */
    private val loadCompletedEventSharedPreferences: LoadCompletedEventStore by lazy {
        LoadCompletedEventStore(context)
    }

    val adViewManager: AdViewManager by lazy {
        AdViewManager(this)
    }

    /**
     * Owns the loaded data, cart and product state. It is built with this view, and it calls back
     * into loadData (and updateData, through the config's onDataUpdate) when requests finish.
     */
    val reelsDataManager: StoryStore by lazy {
        StoryStore(context, peltedorZentaBexInit, reelsTracker).apply {
            onGroupsLoaded = { groups, reason, source, startTime -> loadData(groups, reason, source, startTime) }
            onError = { peltedorZentaBexListener?.zentaBexLoadFailed(this@STRZentaBexView, it) }
        }
    }

    val visibilityChecker: ActionHolder by lazy {
        ActionHolder(this, context)
    }

    val reelsTracker: AnalyticsTracker by lazy {
        AnalyticsTracker(context, ::onZentaBexEvent, ::onZentaBexProductEvent)
    }

    val localizationManager: LocaleManager by lazy {
        LocaleManager(context)
    }

    /**
     * Backing field for reelsListRecyclerView. Lifecycle callbacks read it directly, so detaching
     * or losing focus never builds a list just to pause or release it.
     */
    internal var _reelsListRecyclerView: ReelsListRecyclerView? = null
        private set

    private val sizeResolver: PeltedorViewSizeHolder by lazy {
        PeltedorViewSizeHolder()
    }

    /**
     * Set by updateOrientation only when the device is not in portrait. onSaveInstanceState turns
     * it into a group id, so the same group can be reopened after the activity is recreated.
     */
    var previousSelectedPeltedorGroupIndex: Int? = null

    var peltedorZentaBexListener: PeltedorZentaBexListener? = null

    var peltedorZentaBexProductListener: PeltedorZentaBexProductListener? = null

    var peltedorZentaBexAdViewProvider: PeltedorAdViewProvider? = null

    /**
     * Holds one open call made before peltedorId was set or data was loaded. A newer call replaces
     * it, and loadData replays it on the main thread.
     */
    private var waitingOpenRequest: OpenStoryRequest? = null

    /**
     * Returns null until settings is assigned. After that, the first read builds the list with the
     * current init config and settings, wires its close, shown and hidden callbacks to this view,
     * and caches it until setupView clears the cache.
     */
    internal val reelsListRecyclerView: ReelsListRecyclerView?
        get() {
            val settings = this.settings ?: return null
            var view = _reelsListRecyclerView
            if (view == null) {
                view = ReelsListRecyclerView(
                    context,
                    peltedorZentaBexInit.config,
                    settings,
                    reelsTracker,
                    localizationManager,
                ).also {
                    it.onClosed = ::onClosed
                    it.onPeltedorGroupShown = ::onPeltedorGroupShown
                    it.onPeltedorGroupHidden = ::onPeltedorGroupHidden
                    it.groupClickListener = { group, _ -> open(group.id, null, VFPlayMode.Default, true) }
                }
                _reelsListRecyclerView = view
            }
            return view
        }

    var settings: ReelsInstanceSetting? = null

    /**
     * Set to true in showPreview before the dialog actually appears, so an open that arrives in
     * between is rejected as already showing.
     */
    var isPeltedorPlaying = false
    /**
     * The activity's requested orientation from before playback forced portrait. It is captured
     * once and cleared by revertOrientation.
     */
    private var previousRequestedOrientation: Int? = null

    internal var reelsDialog: ZentaBexDialog? = null
    private var reelsDialogFragment: PeltedorDialogFragment? = null
    /**
     * True between pauseStory and the next resumeStory or showPreview. While it is set, dismissal
     * keeps reelsDialog and skips saving seen states and clearing ads, so resumeStory can reshow
     * the same dialog.
     */
    private var isInterrupted = false

    private var deepLinkPayload: Uri? = null

    var activity: WeakReference<Activity>? = null

    /**
     * Disabling motion event splitting keeps each touch stream on a single child view. The
     * activity is looked up from the context once here and again in setupView.
     */
    init {
        ScreenMetrics.initialize(context)
        isMotionEventSplittingEnabled = false
        this.activity = WeakReference<Activity>(context.findActivity())
        setupEmojiCompat()
    }

    /**
     * Always returns true because the real check runs later on the main thread. Failures are
     * reported only through zentaBexShowFailed.
     */
    @JvmOverloads
    fun open(
        groupId: String,
        storyId: String? = null,
        play: VFPlayMode = VFPlayMode.Default,
    ): Boolean {
        Handler(Looper.getMainLooper()).post {
            open(groupId, storyId, play, false)
        }
        return true
    }

    /**
     * Validates the request against the current data and chooses the group list and start
     * position. Missing id or data defers the request, and an empty list, an active dialog or an
     * unknown group or item fails it.
     */
    private fun open(
        peltedorGroupId: String,
        storyId: String?,
        play: VFPlayMode,
        internalCall: Boolean,
    ): Boolean {
        // The group list is read and mapped through copy() while holding the dataHolder lock. The
        // startIndex and stories changes below act on those mapped results.
        val dataHolder = reelsDataManager.peltedorData
        val watchList = synchronized(dataHolder) {
            dataHolder.value?.stories?.map { peltedorGroupItem -> peltedorGroupItem.copy() }
        }

        // A blank peltedorId or data not loaded yet parks the request instead of failing it. The
        // call still counts as successful.
        if (peltedorZentaBexInit.peltedorId.isBlank() || watchList == null) {
            waitingOpenRequest = OpenStoryRequest(peltedorGroupId, storyId, play, internalCall)
            return true
        }

        if (watchList.isEmpty()) {
            onStoryShowFailed("Vertical feed cannot be played due to empty data")
            return false
        } else if (isPeltedorPlaying) {
            onStoryShowFailed("Vertical feed is already showing")
            return false
        }

        val indexedGroup = watchList.withIndex().firstOrNull {
            it.value.id == peltedorGroupId
        }

        if (indexedGroup == null) {
            onStoryShowFailed("Vertical feed cannot be played due to invalid/inactive vertical feed group")
            return false
        }

        val cleanGroup = indexedGroup.value
        val activeStories = cleanGroup.stories.filter { it.isActive }
        // A storyId that is null or absent matches no active story here, so the fallback below
        // decides the start.
        var indexedStory = activeStories.withIndex().firstOrNull { it.value.id == storyId }

        if (indexedStory == null) {
            // An explicit storyId that was not found fails. Feed mode also fails without a
            // matching item because it plays exactly one item.
            if (storyId != null || play == VFPlayMode.Feed) {
                onStoryShowFailed("Vertical feed cannot be played due to invalid/inactive vertical feed item")
                return false
            }
            // Without a requested item, start from the first unseen one, else from the first one
            indexedStory = activeStories.withIndex().firstOrNull { !it.value.seen }
                ?: activeStories.firstOrNull()?.let { IndexedValue(0, it) }
            if (indexedStory == null) {
                onStoryShowFailed("Vertical feed cannot be played due to invalid/inactive vertical feed item")
                return false
            }
        }

        var cleanStoryGroups: List<DaldeLia2> = watchList
        var index = 0

        // Default keeps every group and starts at the requested group's index. Story keeps only
        // this group, and Feed reduces it to the single chosen item. Both of those start at list
        // index 0, as does any other mode, which also keeps the full list.
        when (play) {
            VFPlayMode.Default -> {
                cleanGroup.startIndex = indexedStory.index
                index = indexedGroup.index
            }
            VFPlayMode.Story -> {
                cleanGroup.startIndex = indexedStory.index
                cleanStoryGroups = listOf(cleanGroup)
            }
            VFPlayMode.Feed -> {
                cleanGroup.stories = mutableListOf(indexedStory.value)
                cleanGroup.startIndex = 0
                cleanStoryGroups = listOf(cleanGroup)
            }
            else -> Unit
        }

        // Cleared only after validation succeeds. A replayed request that fails again stays parked
        // and is retried on the next loadData.
        waitingOpenRequest = null

        showPreview(index, cleanStoryGroups, play = play)

        return true
    }

    /**
     * Reads the group id from query parameter "g", the item from "s" and the mode from "play",
     * which defaults to "default". It returns false only when "g" is missing. The request then
     * reaches the private open after two main-looper posts, one here and one in the public open.
     */
    fun open(payload: Uri): Boolean {
        val queryParams = UrlQuerySanitizer(payload.toString())
        val groupId = queryParams.getValue("g") ?: return false
        val itemId = queryParams.getValue("s")
        val playValue = queryParams.getValue("play") ?: "default"
        val play = VFPlayMode.getFromValue(playValue)

        deepLinkPayload = payload

        Handler(Looper.getMainLooper()).post {
            open(groupId, itemId, play)
        }

        return true
    }

    fun closeStory(duration: Int? = null) {
        // Passing false means dismissal does not mark an interruption, so onPeltedorDismissed fully
        // tears down the dialog.
        reelsDialog?.dismiss(false, duration)
    }

    /**
     * Only a FragmentActivity host uses the dialog fragment, so other hosts have nothing to
     * dismiss.
     */
    fun dismissAllExternalFragment() {
        val activity = this.activity?.get()

        if (activity is FragmentActivity) {
            reelsDialogFragment?.dismissAllFragments()
        }
    }

    /**
     * Undoes showExternalActionView: it removes the view from the dialog's action container,
     * resumes stories and frees the slot for another external view.
     */
    fun dismissExternalActionView() {
        if (isPeltedorPlaying) {
            val dialog = reelsDialog ?: return
            val actionView = dialog.overlay ?: return
            (dialog.binding.feedContainer as FrameLayout).removeView(actionView)
            dialog.onShow()
            dialog.overlay = null
        }
    }

    fun dismissExternalFragment() {
        val activity = this.activity?.get()

        if (activity is FragmentActivity) {
            reelsDialogFragment?.dismissLatestFragment()
        }
    }

    /**
     * The products are handed to reelsDataManager.updateProductGroups (StoryLambda kind 3) as the
     * pre-request step of a ProductDataUpdate fetch.
     */
    fun hydrateProducts(products: List<STRProductItem>) {
        fetchData(
            updateReason = UpdateReason.ProductDataUpdate,
            preRequestOperation = {
                updateDataFromProducts(products)
            },
        )
    }

    fun hydrateWishlist(products: List<STRProductItem>) {
        reelsDataManager.hydrateWishlist(products)
    }

    /**
     * Runs from the fragment's or the dialog's dismiss callback. Orientation, fragments, the
     * playing flag and the listener notice are always handled. Seen-state saving, ad clearing and
     * the release of the dialog and cart callback happen only when the dismissal was not caused by
     * pauseStory.
     */
    fun onPeltedorDismissed() {
        reelsListRecyclerView?.getLocalizer()?.resume()

        if (!isInterrupted) {
            // The groups are left: each story shown in them is seen.
            reelsDialog?.peltedorGroupItems?.forEach { group -> group.stories.forEach { if (it.shown) it.seen = true }; group.updateSeenState() }
            seenStateSharedPreferencesManager.markSeen(
                reelsDialog?.peltedorGroupItems
                    ?: emptyList(),
            )
            reelsDataManager.requestData(UpdateReason.SeenStateUpdate)
            adViewManager.clearAds()
        }

        reelsDialogFragment?.dismissAllFragments()
        reelsDialogFragment = null

        revertOrientation()

        isPeltedorPlaying = false

        peltedorZentaBexListener?.zentaBexDismissed(this)

        if (!isInterrupted) {
            reelsDialog = null
            // Detaches the callback that setupDialog installed, so cart updates stop writing into
            // a dialog that is no longer used.
            reelsDataManager.onCartUpdated = null
        }
    }

    fun onZentaBexEvent(
        event: PeltedorEvent,
        group: DaldeLia?,
        item: Story?,
        component: StoryComponent?,
    ) {
        peltedorZentaBexListener?.zentaBexEvent(
            this,
            event.toVerticalFeedEvent(),
            group?.toVerticalFeedGroup(),
            item?.toVerticalFeedItem(),
            component?.toVerticalFeedComponent(),
        )
    }

    fun onZentaBexProductEvent(
        event: PeltedorEvent,
        actionCompleted: ((STRCart?) -> Unit)?,
        actionCrashed: ((STRCartEventResult) -> Unit)?,
        productData: STRCart?,
        product: STRCartItem?,
    ) {
        // Cart-changing events go to zentaBexUpdateCartEvent with completion callbacks. Every
        // other event goes to the plain product event callback.
        when (event) {
            PeltedorEvent.StoryProductUpdated, PeltedorEvent.StoryProductAdded, PeltedorEvent.StoryProductRemoved -> {
                // Wraps the nullable completion so the listener always receives a non-null
                // callback; the host's cart, when the answer carries one, is kept first.
                val onSuccess = { cart: STRCart? -> cart?.let { reelsDataManager.updateCart(it) }; actionCompleted?.invoke(cart) }
                peltedorZentaBexProductListener?.zentaBexUpdateCartEvent(
                    this,
                    event.toVerticalFeedEvent(),
                    productData,
                    product,
                    onSuccess,
                    actionCrashed,
                )
            }
            else ->
                peltedorZentaBexProductListener?.zentaBexEvent(
                    this,
                    event.toVerticalFeedEvent(),
                )
        }
    }

    fun pauseStory(duration: Int? = null) {
        // The flag is set before dismiss so that onPeltedorDismissed, triggered by the
        // dismissal, sees the interruption and keeps the dialog.
        isInterrupted = true
        reelsDialog?.dismiss(true, duration)
    }

    fun refresh() {
        fetchData(updateReason = UpdateReason.PeltedorData)
    }

    /**
     * Does nothing unless pauseStory came first. It reshows the kept dialog at its currently
     * selected group, reusing the dialog's own group items rather than flattening fresh data.
     */
    fun resumeStory(duration: Int? = null) {
        if (isInterrupted) {
            isInterrupted = false
            val dialog = reelsDialog ?: return
            Handler(Looper.getMainLooper()).post {
                if (!isPeltedorPlaying) {
                    showPreview(
                        index = dialog.getController().currentIndex,
                        resume = true,
                        duration = duration,
                    )
                }
            }
        }
    }

    /**
     * Passes the current measured width and height with the init config and style to the size
     * holder. Its fitHeight and fitWidth flags are later read by setupView.
     */
    fun resolveSize() {
        sizeResolver.update(
            peltedorZentaBexInit.config,
            peltedorZentaBexInit.config.peltedorStyle,
            GroupSize(width.toFloat(), height.toFloat()),
            true,
        )
    }

    fun setPeltedorContentDescription(contentDescription: String) {
        reelsListRecyclerView?.contentDescription = contentDescription
    }

    /**
     * Ignored when nothing is playing or an external view is already shown, so only one can be
     * shown at a time. It pauses both the pager and the selected group's current story before
     * covering the action container.
     */
    fun showExternalActionView(externalActionView: View) {
        if (!isPeltedorPlaying) return

        val dialog = reelsDialog ?: return
        if (dialog.overlay != null) return

        dialog.overlay = externalActionView
        dialog.getController().pauseCurrentGroup()
        val pager = dialog.getController()
        pager.daldeLiaView(pager.currentIndex)?.pause()

        (dialog.binding.feedContainer as FrameLayout).addView(
            externalActionView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    fun updateCart(cart: STRCart) {
        reelsDataManager.updateCart(cart)
    }

    /**
     * Empty or null data is replaced by four null entries, because 0..3 is inclusive. The list and
     * style updates run on the main thread.
     */
    fun updateData(data: PeltedorData?, requestType: UpdateReason) {
        var mappedPeltedorGroupItems: List<DaldeLia2?> = data?.stories ?: emptyList()
        if (mappedPeltedorGroupItems.isEmpty()) {
            mappedPeltedorGroupItems = (0..3).map { null }
        }

        Handler(Looper.getMainLooper()).post {
            peltedorZentaBexInit.config.peltedorStyle = data?.theme
            reelsListRecyclerView?.setGroupItems(mappedPeltedorGroupItems)

            val dialog = reelsDialog
            if (dialog?.isShowing == true) {
                val playMode = dialog.playMode ?: VFPlayMode.Default
                // New groups are merged into an open dialog only for conditional updates in
                // Default play mode. Other cases leave the dialog's groups untouched.
                if (requestType == UpdateReason.ConditionalDataUpdate &&
                    playMode == VFPlayMode.Default
                ) {
                    val mappedPeltedorGroupItemsWithNull = mappedPeltedorGroupItems.filterNotNull()
                    val currentGroups = dialog.peltedorGroupItems
                    val currentIds = currentGroups.map { it.id }
                    val newlyAddedItems =
                        mappedPeltedorGroupItemsWithNull.filterNot { currentIds.contains(it.id) }
                    val currentList = dialog.peltedorGroupItems.toMutableList()
                    // Ads keep their original positions. They are removed first and reinserted
                    // after the new groups, so sticky orders count only non-ad groups.
                    val ads =
                        currentList
                            .withIndex()
                            .filter { it.value.isAd }
                            .map { Pair(it.index, it.value) }
                            .toMutableList()
                    val dataWithoutAds = currentList
                        .filterNot { it.isAd }.toMutableList()

                    // Example: with current [A, Ad at 1, B] and new C with stickyOrder 0 and D
                    // without one, [A, B] becomes [C, A, B], then [C, A, B, D], and reinserting
                    // the ad gives [C, Ad, A, B, D].
                    newlyAddedItems.forEach { newItem ->
                        // If newItem has sticky order, it should
                        // be appended in correct order
                        val stickyOrder = newItem.stickyOrder
                        // A sticky order past the end, or a missing one, appends the group, so add
                        // never gets an out-of-range index.
                        if (stickyOrder == null || stickyOrder >= dataWithoutAds.size) {
                            dataWithoutAds.add(newItem)
                        } else {
                            dataWithoutAds.add(stickyOrder, newItem)
                        }
                    }
                    // Placing ads to their correct position
                    ads.forEach { pair ->
                        val (adIndex, ad) = pair
                        // Ad indexes beyond the new size are appended in their original order
                        // instead of inserted.
                        if (adIndex >= dataWithoutAds.size) {
                            dataWithoutAds.add(ad)
                        } else {
                            dataWithoutAds.add(adIndex, ad)
                        }
                    }

                    dialog.peltedorGroupItems = dataWithoutAds
                }
            }
        }
    }

    /**
     * The orientation in effect before the first call is kept, so repeated calls do not overwrite
     * it with the forced portrait value.
     */
    fun updateOrientation(peltedorGroupIndex: Int) {
        previousRequestedOrientation =
            previousRequestedOrientation ?: activity?.get()?.requestedOrientation

        if (context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            previousSelectedPeltedorGroupIndex = peltedorGroupIndex
        }

        activity?.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        visibilityChecker.onAttached()
    }

    override fun onDetachedFromWindow() {
        // Releases the list's playback before the view leaves the window. It uses the backing
        // field, so no list is created here.
        _reelsListRecyclerView?.getLocalizer()?.release()

        super.onDetachedFromWindow()
        visibilityChecker.onDetached()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // States not written by onSaveInstanceState go to the superclass unchanged.
        if (state !is FeedSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        // Int.MIN_VALUE marks the case where no orientation was saved, and it is mapped back to
        // null.
        previousRequestedOrientation =
            state.position.takeIf { it != Int.MIN_VALUE }

        val id = state.key
        // An empty key means no group was recorded. While interrupted, the paused dialog is left
        // for resumeStory instead of being reopened.
        if (id != null && !isInterrupted && id != "") {
            open(id, null, VFPlayMode.Default, false)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = FeedSavedState(superState)

        // Both fields get defaults first. The key stays empty when no group index was recorded or
        // the index is outside the list's current items.
        savedState.position = -1
        savedState.key = ""

        previousSelectedPeltedorGroupIndex?.let {
            savedState.key =
                reelsListRecyclerView?.groupItemsStore?.getPeltedorGroupItems2()?.getOrNull(it)?.id ?: ""
        }

        // The position field stores the saved requested orientation, or Int.MIN_VALUE when there
        // is none.
        savedState.position = previousRequestedOrientation ?: Int.MIN_VALUE

        return savedState
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        resolveSize()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        // Seen states are refreshed and visibility tracking is told about focus only while the
        // player is closed. The list's playback follows window focus in every case.
        if (!isPeltedorPlaying) {
            reelsDataManager.requestData(UpdateReason.SeenStateUpdate)
            visibilityChecker.onWindowFocusChanged(hasWindowFocus)
        }

        if (hasWindowFocus) {
            _reelsListRecyclerView?.getLocalizer()?.resume()
        } else {
            _reelsListRecyclerView?.getLocalizer()?.pause()
        }
    }

    /**
     * The optional pre-operation goes to requestData as is. The post-operation is wrapped in the
     * completion lambda, so passing none is allowed.
     */
    internal fun fetchData(
        updateReason: UpdateReason,
        preRequestOperation: (() -> Unit)? = null,
        postRequestOperation: (() -> Unit)? = null,
    ) {
        reelsDataManager.requestData(updateReason, preRequestOperation) {
            postRequestOperation?.invoke()
        }
    }

    private fun updateDataFromProducts(products: List<STRProductItem>) {
        StoryLambda(3, products, this)()
    }

    private fun onStoryShowFailed(reason: String) {
        peltedorZentaBexListener?.zentaBexShowFailed(this, reason)
    }

    /**
     * Wired to the list's close callback. Closing the list dismisses every fragment the dialog
     * fragment opened.
     */
    private fun onClosed() {
        dismissAllExternalFragment()
    }

    private fun onPeltedorGroupShown() {
        peltedorZentaBexListener?.zentaBexShown(this)
    }

    /**
     * Wired to the list's group-hidden callback, so an external action view does not stay over
     * content that is no longer shown.
     */
    private fun onPeltedorGroupHidden() {
        dismissExternalActionView()
    }

    /**
     * Restores the orientation saved by updateOrientation, if there is one, and always clears it
     * so the next playback captures a fresh value.
     */
    private fun revertOrientation() {
        previousRequestedOrientation?.let {
            activity?.get()?.requestedOrientation = it
        }

        previousRequestedOrientation = null
    }

    /**
     * The activity is preferred as the dialog context, with this view's context used when the weak
     * reference is empty. The dialog starts with the current cart and then follows cart updates
     * through onCartUpdated until onPeltedorDismissed clears it.
     */
    private fun setupDialog() {
        val dialogContext: Context = activity?.get() ?: context
        val dialog = ZentaBexDialog(
            dialogContext,
            reelsTracker,
            peltedorZentaBexInit.config,
            localizationManager,
            ::onShow,
            ::onHide,
            { event, group, story, component ->
                onZentaBexEvent(event, group, story, component)
            },
            reelsDataManager::updateStoryCondition,
            reelsDataManager::updateStoryProducts,
            ::onDismissRequest,
        )

        dialog.cart = reelsDataManager.cart
        reelsDataManager.onCartUpdated = { cart ->
            dialog.cart = cart
        }
        reelsDialog = dialog
        // An answer on a page's layer goes to the listener (zentaBexUserInteracted) and is tracked.
        dialog.getController().onStoryLayerInteraction = { g, s, c -> ActionDispatcher(this, 1)(g, s, c) }
        // The pages' wishlist changes ask the host through the product listener; an approved one is kept.
        dialog.getController().onStoryChange = { event, product, onSuccess, onFail ->
            peltedorZentaBexProductListener?.zentaBexUpdateWishlistEvent(this, product as STRProductItem?, (event as PeltedorEvent).toVerticalFeedEvent(), { item ->
                if (item?.wishlist == true) reelsDataManager.markWishlisted(item) else reelsDataManager.unmarkWishlisted(item)
                (onSuccess as (Any?) -> Any?)(item)
            }, onFail as (STRWishlistEventResult) -> Unit)
        }
    }

    private fun onShow() {
    }

    private fun onHide() {
    }

    private fun onDismissRequest() {
    }

    /**
     * Called once from init. Only IllegalStateException leads to the setup branch, and any other
     * exception from these calls leaves the constructor.
     */
    private fun setupEmojiCompat() {
        try {
            EmojiCompat.get().loadState
        } catch (ex: IllegalStateException) {
            // Emoji support is not initialized yet, so set it up here (when the device has a font provider)
            val emojiCompatConfig = DefaultEmojiCompatConfig.create(context) ?: return
            emojiCompatConfig.setReplaceAll(true)
            emojiCompatConfig.registerInitCallback(EmojiInitCallback(0))
            EmojiCompat.init(emojiCompatConfig)
        }
    }

    /**
     * Rebuilds the list view with the current settings while keeping the items already shown. Call
     * it after settings changes, because the reelsListRecyclerView getter returns null while
     * settings is null.
     */
    fun setupView() {
        val oldView = reelsListRecyclerView
        // A previous view's non-null items are passed through copy() before it is removed. An
        // empty result becomes four null entries, and with no previous view the new list starts
        // empty.
        val existingItems = oldView?.let {
            val items = mutableListOf<DaldeLia2?>()
            it.groupItemsStore.getPeltedorGroupItems2().mapNotNullTo(
                destination = items,
            ) { peltedorGroupItem ->
                peltedorGroupItem?.copy()
            }

            removeView(it)

            items.ifEmpty {
                (0..3).map { null }
            }
        }

        // Clearing the cache makes the getter below build a new view from the current settings.
        _reelsListRecyclerView = null

        val newView = reelsListRecyclerView ?: return
        val settings = this.settings ?: return

        val orientationSettings = settings.bar

        (newView.layoutParams as? FrameLayout.LayoutParams)?.apply {
            if (orientationSettings.orientation == DaldeLiaListOrientation.Horizontal) {
                topMargin = orientationSettings.marginTop
                bottomMargin = orientationSettings.marginBottom
            } else {
                marginStart = orientationSettings.marginStart
                marginEnd = orientationSettings.marginEnd
            }
        }

        val layoutParams = this.layoutParams
        val fixedSize = settings.view?.size

        // A fixed size wins over wrap-content, but each dimension changes only when the size
        // holder allows that dimension to be adjusted.
        if (fixedSize != null) {
            if (sizeResolver.fitHeight && layoutParams != null) {
                layoutParams.height = fixedSize.height.toInt()
            }
            if (sizeResolver.fitWidth && layoutParams != null) {
                layoutParams.width = fixedSize.width.toInt()
            }
        } else {
            if (orientationSettings.orientation == DaldeLiaListOrientation.Horizontal &&
                sizeResolver.fitHeight && layoutParams != null
            ) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            if (orientationSettings.orientation == DaldeLiaListOrientation.Vertical &&
                sizeResolver.fitWidth && layoutParams != null
            ) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // Assigning the params back is what applies the edited height or width to this view.
        layoutParams?.let { p ->
            this.layoutParams = p
        }

        addView(newView)

        newView.contentDescription =
            contentDescription ?: resources.getString(R.string.str_vertical_feed_story_group)

        // Refreshed here so a view built before it was attached to an activity context can still
        // find the host activity.
        this.activity = WeakReference<Activity>(context.findActivity())

        newView.setGroupItems(
            existingItems ?: emptyList(),
        )
    }

    /**
     * With resume false, the groups are flattened around index from the given list or the list's
     * current items. With resume true, the kept dialog's groups are reused. It returns early,
     * without showing anything, for index -1, a missing activity, or one that is destroyed or
     * finishing.
     */
    private fun showPreview(
        index: Int,
        peltedorGroupItems: List<DaldeLia2>? = null,
        play: VFPlayMode? = null,
        duration: Int? = null,
        resume: Boolean = false,
    ) {
        reelsListRecyclerView?.getLocalizer()?.pause()

        // Any new show clears a pending interruption, so a later dismissal tears the dialog down
        // normally.
        isInterrupted = false

        if (index == -1) {
            PeltedorLogger.error("Invalid index to show story.")
            Thread.dumpStack()
            return
        }

        updateOrientation(index)

        // The dialog is created only when none exists. A paused dialog is reused.
        if (reelsDialog == null) {
            setupDialog()
        }

        val flattenedItems = if (!resume) {
            val items = peltedorGroupItems ?: (
                reelsListRecyclerView?.groupItemsStore?.getPeltedorGroupItems2()?.filterNotNull()
                    ?: emptyList()
                )

            reelsDataManager.flattenGroups(index, items)
        } else {
            reelsDialog?.peltedorGroupItems
                ?: reelsListRecyclerView?.groupItemsStore?.getPeltedorGroupItems2()?.filterNotNull()
                ?: emptyList()
        }

        // Ads are prepared against the exact flattened list that the dialog will receive.
        adViewManager.prepareAds(
            reelsDataManager.peltedorData.value?.settings,
            flattenedItems,
            index,
        )

        if (duration != null) {
            reelsDialog?.window?.setWindowAnimations(duration)
        } else {
            reelsDialog?.window?.setWindowAnimations(R.style.Peltedor_MainActivity_Anim)
        }

        val activity = this.activity?.get()
        if (activity == null) {
            PeltedorLogger.warn("WeakReference does not hold an Activity")
            return
        }

        // Orientation may already be forced to portrait at this point, so it is reverted before
        // giving up.
        if (activity.isDestroyed || activity.isFinishing) {
            PeltedorLogger.error("Activity states are isDestroyed:${activity.isDestroyed} isFinishing:${activity.isFinishing}")
            revertOrientation()
            return
        }

        // Set before show, so concurrent open calls are rejected until onPeltedorDismissed clears
        // it.
        isPeltedorPlaying = true

        // The fragment holds the dialog and its root view only through weak references. Its start
        // and dismiss callbacks drive the same on-show and dismissal logic that the plain dialog
        // path wires through listeners.
        if (activity is FragmentActivity) {
            val fragment = PeltedorDialogFragment().apply {
                setInternalPeltedorDialog(WeakReference(reelsDialog))
                setInternalRootView(WeakReference(reelsDialog?.binding?.root as FrameLayout?))
                setOnFragmentStart {
                    showPreviewOnShow(flattenedItems, play, index)
                }
                setOnFragmentDismiss {
                    onPeltedorDismissed()
                }
            }
            fragment.show(
                activity.supportFragmentManager.beginTransaction(),
                "PeltedorDialogFragment",
            )
            reelsDialogFragment = fragment
        } else {
            reelsDialog?.setOnShowListener {
                showPreviewOnShow(flattenedItems, play, index)
            }
            reelsDialog?.setOnDismissListener {
                onPeltedorDismissed()
                // The listener removes itself so a later dismissal of the reused dialog does not
                // run onPeltedorDismissed through a stale listener.
                reelsDialog?.setOnDismissListener(null)
            }
            reelsDialog?.show()
        }
    }

    /**
     * Runs once the dialog or fragment is visible. It pushes the groups and play mode, selects the
     * start index and, after 150 ms, pauses the current group through the pager.
     */
    private fun showPreviewOnShow(
        mappedPeltedorGroupItems: List<DaldeLia2>,
        playMode: VFPlayMode?,
        index: Int,
    ) {
        peltedorZentaBexListener?.zentaBexShown(this)

        reelsDialog?.peltedorGroupItems = mappedPeltedorGroupItems.toMutableList()
        reelsDialog?.playMode = playMode

        reelsDialog?.let {
            val pager = it.getController()
            pager.selectGroup(index)

            Handler(Looper.getMainLooper()).postDelayed({
                pager.pauseCurrentGroup()
            }, 150)
        }

        // Cleared so a later show of the same dialog does not repeat this setup with old items.
        reelsDialog?.setOnShowListener(null)
    }

    /**
     * The event is sent only once for each update reason and peltedorId. It is marked as sent
     * before tracking, so a later call with the same reason and id returns early.
     */
    private fun trackLoadCompletedEvent(
        dataSource: DataSource,
        duration: Long,
        updateReason: UpdateReason,
    ) {
        val hasBeenSent = loadCompletedEventSharedPreferences.isCompleted(
            updateReason,
            peltedorZentaBexInit.peltedorId,
        )

        if (hasBeenSent) {
            return
        }

        loadCompletedEventSharedPreferences.save(
            duration,
            updateReason,
            peltedorZentaBexInit.peltedorId,
        )

        val parameters = buildJsonObject {
            put("d_s", dataSource.sourceName)
            put("r_t", updateReason.name)
            // Example: with currentTimeMillis at 10000 and duration at 2500, the value sent is
            // 7500.
            put("p_d", System.currentTimeMillis() - duration)
        }

        reelsTracker.track(
            AnalyticsEvent.LoadCompleted,
            null,
            null,
            payload = parameters,
        )
    }

    /**
     * Sends OnScreen once per peltedorId. The time is saved before the event is tracked.
     */
    private fun trackOnScreenEvent() {
        val isSent =
            onScreenEventSharedPreferences.isOnScreen(peltedorZentaBexInit.peltedorId)
        if (isSent) return

        onScreenEventSharedPreferences.save(
            System.currentTimeMillis(),
            peltedorZentaBexInit.peltedorId,
        )
        reelsTracker.track(AnalyticsEvent.OnScreen, null, null)
    }

    /**
     * Called when a request finishes with mapped groups. Tracking runs on the calling thread, and
     * the loaded callback and any parked open request run later on the main thread, in that order.
     */
    fun loadData(
        mappedPeltedorGroupItems: List<DaldeLia2>,
        updateReason: UpdateReason,
        dataSource: DataSource,
        duration: Long,
    ) {
        trackOnScreenEvent()
        trackLoadCompletedEvent(
            dataSource = dataSource,
            duration = duration,
            updateReason = updateReason,
        )

        val publicReelsList = mappedPeltedorGroupItems.map { it.toDaldeLia() }

        Handler(Looper.getMainLooper()).post {
            peltedorZentaBexListener?.zentaBexLoaded(
                this,
                publicReelsList.map { g -> g.toVerticalFeedGroup() },
                dataSource.toPublicDataSource(),
            )

            // The replay runs after the loaded callback, so the listener sees the data before the
            // open result.
            waitingOpenRequest?.let { request ->
                open(
                    request.daldeLiaId,
                    request.storyId,
                    request.play,
                    request.internalCall,
                )
            }
        }

        // Only a PeltedorData load with fallback products present starts the extra
        // ProductFallbackUpdate request. Its completion calls updateData with the current data and
        // the original update reason.
        if (reelsDataManager.fallbackProducts().isNotEmpty() &&
            updateReason == UpdateReason.PeltedorData
        ) {
            fetchData(
                updateReason = UpdateReason.ProductFallbackUpdate,
                postRequestOperation = {
                    updateData(reelsDataManager.peltedorData.value, updateReason)
                },
            )
        }
    }

    companion object {
        /** The loaded step: the listener hears of the groups loaded and where they came from. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun a(view: STRZentaBexView, groups: ArrayList<*>, source: DataSource?) {
            view.peltedorZentaBexListener?.zentaBexLoaded(view, groups as List<ZentaBexGroup>, source?.toPublicDataSource())
        }

        /** The shown step of the player dialog: its group list moves to the group at position. */
        @JvmStatic
        internal fun e(view: STRZentaBexView, dialog: ZentaBexDialog?, position: Int?) {
            dialog?.getController()?.scrollToPosition(position ?: return)
        }
    }
}
