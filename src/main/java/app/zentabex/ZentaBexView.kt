/*
 * Hosts one story group in a vertical feed, built around a StoryPagerView placed in the top
 * container. Playback moves through FeedState. onVisible moves to Started, pause and resume switch
 * between Started and Paused, stopStory returns to Idle, and startStory loads the current item
 * only from Idle. Each transition reaches the current layer's components and the progress timer
 * held by the footer. Helpers are created lazily and receive the current item or group through
 * saveState. setCart and showProducts open the cart UI, pausing playback while it is shown and
 * resuming it on dismissal.
 */
package app.zentabex

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.animation.ComponentItem
import app.animation.ImageQuizMetadataTracker
import app.cart.CartView
import app.cart.ui.ProductCartView
import app.cart.ui.ProductDialog
import app.sheet.OverlaySheetController
import app.databinding.ZentaBexHolder
import app.dispatch.RunnableTask
import app.footer.FooterViewHolder
import app.locale.LocaleManager
import app.dorralix.CartContext
import app.ui.custom.LoadingView
import app.story.view.ZentaBexView as StoryPagerView
import app.peltedor.view.PeltedorController
import app.story.analytics.AnalyticsEvent
import app.tracking.AnalyticsTracker
import app.ui.overlay.OverlayController
import app.display.ScreenMetrics
import app.share.ShareContext
import app.share.UrlShare
import app.sharing.ShareType
import app.util.ContextUtils
import com.fentavio.peltedor.R
import com.fentavio.peltedor.DaldeLiaType
import com.fentavio.peltedor.StoryType
import app.dorralix.DaldeLia2 as PeltedorGroupItem
import app.dorralix.Story2 as PeltedorItem
import app.dorralix.PeltedorDorraLixItem
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class ZentaBexView(
    context: Context,
    internal val analytics: AnalyticsTracker,
    internal val config: PeltedorZentaBexConfig,
    val localizationManager: LocaleManager
) : RelativeLayout(context) {

    internal var peltedorGroupItem: PeltedorGroupItem? by ItemProperty(this, 0)
    var peltedorCurrentIndex: Int? by ItemProperty(this, 2)
    var peltedorItem: PeltedorItem? by ItemProperty(this, 1)
    var group: PeltedorGroupItem? = null

    /**
     * Each helper is created on first use. Keeping the Lazy objects allows .value access, which
     * the private getters below wrap.
     */
    private val storyCacheLazy = lazy {
        PeltedorController().apply { onStoryEnd = { pause() }; onStoryStart = { resume() } }
    }
    private val zentaBexLazy = lazy {
        GroupActionCallback(this, 6)() as ReelsItemView
    }
    private val pagerLazy = lazy {
        FeedFactory(this, context, 1)() as ZentaBexItemView
    }
    private val storyViewerLazy = lazy {
        GroupActionCallback(this, 7)() as FooterViewHolder
    }
    internal val timerLazy = lazy {
        GroupActionCallback(this, 3)() as CartView
    }
    private val storyStateLazy = lazy {
        GroupActionCallback(this, 4)() as OverlayController
    }
    private val gestureLazy = lazy {
        GroupActionCallback(this, 8)() as ReelsVideoPlayViewHolder
    }
    private val stateLazy = lazy {
        GroupActionCallback(this, 9)() as PlaceholderView
    }
    private val playerLazy = lazy {
        StoryPagerView(
            context,
            this@ZentaBexView.config,
            localizationManager
        )
    }
    internal val sheetController: OverlaySheetController by lazy {
        GroupActionCallback(this, 5)() as OverlaySheetController
    }
    /**
     * A single main-thread handler. stopStory removes everything posted to it.
     */
    private val handlerLazy = lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Lets onVisible tell the first call, which only sets this flag, from later calls.
     */
    internal var hasBeenShown = false
    internal var storyItems: List<PeltedorGroupItem>? = null
    internal var cart: STRCart? = null
    internal var onCloseCallback: (() -> Unit)? = null
    internal var onOpenCallback: (() -> Unit)? = null
    internal var onStoryChanged: ((PeltedorGroupItem, PeltedorItem) -> Any?)? = null
    internal var onLoad: (() -> Unit)? = null
    internal var onEvent: Hf.f? = null
    internal var onStoryViewed: ((PeltedorItem) -> Unit)? = null
    internal var onGroupViewed: ((PeltedorGroupItem) -> Unit)? = null
    internal var onTapEvent: Hf.e? = null
    internal var onCart: Hf.g_2? = null
    internal var onClosed: () -> Unit = {}
    internal var onDismissed: () -> Unit = {}
    internal var onGroupCompleted: () -> Any? = {}
    internal var onStoryPaused: ((String) -> Any?)? = null
    internal var onPeltedorActionClicked: ((Story) -> Unit)? = null
    internal var onStoryLayerInteraction: ((DaldeLia, Story, StoryComponent) -> Unit)? = null
    internal var onStoryConditionCheck: ((PeltedorItem) -> Boolean)? = null

    internal val binding: ZentaBexHolder
    var state: FeedState = FeedState.Idle

    // Stories held back from the group, by the index they go back to.
    val playerCache = mutableMapOf<Int, PeltedorItem>()
    val progressView: LoadingView

    internal val storyRepository: PeltedorController get() = storyCacheLazy.value
    internal val storyViewer: FooterViewHolder get() = storyViewerLazy.value
    private val storyGestures: ReelsVideoPlayViewHolder get() = gestureLazy.value
    internal val player: StoryPagerView get() = playerLazy.value
    internal val header: ReelsItemView get() = zentaBexLazy.value
    // The tracker and the group and story shown, under the names the cart button's tap reads.
    internal val peltedorTracker: AnalyticsTracker get() = analytics
    fun currentGroup(): PeltedorGroupItem? = peltedorGroupItem
    fun currentStory(): PeltedorItem? = peltedorItem
    internal val storyConfig: PeltedorZentaBexConfig get() = config
    internal val daldeLiaItem: PeltedorGroupItem? get() = peltedorGroupItem
    internal val storyItem: PeltedorItem? get() = peltedorItem
    // The group, its held-back stories and the pager that shows its stories, as the reaction handler names them.
    internal val daldeLia: PeltedorGroupItem? get() = peltedorGroupItem
    internal val storyMap: MutableMap<Int, PeltedorItem> get() = playerCache
    internal val storiesDelegate: StoryPagerView get() = player

    // The story at index plays next, as the header's progress row was grown for it.
    fun setCurrentIndex(index: Int?) {
        peltedorCurrentIndex = index
    }

    init {
        // Inflated with no parent, so the root is attached later with addView. The root must be a
        // RelativeLayout for the cast that follows.
        val view = LayoutInflater.from(context).inflate(R.layout.peltedor_zentabex, null, false)

        // Every container is required. A missing id throws through missingId with the resource
        // name.
        val peltedorBackground = view.findViewById<FrameLayout>(R.id.peltedor_background)
            ?: missingId(view, R.id.peltedor_background)
        val peltedorBottomContainer = view.findViewById<FrameLayout>(R.id.peltedor_bottom_container)
            ?: missingId(view, R.id.peltedor_bottom_container)
        val peltedorLeftContainer = view.findViewById<FrameLayout>(R.id.peltedor_left_container)
            ?: missingId(view, R.id.peltedor_left_container)
        val peltedorLoadingContainer = view.findViewById<FrameLayout>(R.id.peltedor_loading_container)
            ?: missingId(view, R.id.peltedor_loading_container)
        val peltedorLoadingIconContainer = view.findViewById<FrameLayout>(R.id.peltedor_loading_icon_container)
            ?: missingId(view, R.id.peltedor_loading_icon_container)
        val peltedorLoadingProgress = view.findViewById<ProgressBar>(R.id.peltedor_loading_progress)
            ?: missingId(view, R.id.peltedor_loading_progress)
        val peltedorMiddleContainer = view.findViewById<FrameLayout>(R.id.peltedor_middle_container)
            ?: missingId(view, R.id.peltedor_middle_container)
        val peltedorRoot = view as RelativeLayout
        val peltedorRoundContainer = view.findViewById<FrameLayout>(R.id.peltedor_round_container)
            ?: missingId(view, R.id.peltedor_round_container)
        val peltedorStoryContainer = view.findViewById<FrameLayout>(R.id.peltedor_story_container)
            ?: missingId(view, R.id.peltedor_story_container)
        val peltedorThumbnailContainer = view.findViewById<RelativeLayout>(R.id.peltedor_thumbnail_container)
            ?: missingId(view, R.id.peltedor_thumbnail_container)
        val peltedorTopContainer = view.findViewById<FrameLayout>(R.id.peltedor_top_container)
            ?: missingId(view, R.id.peltedor_top_container)

        binding = ZentaBexHolder(
            peltedorRoot, peltedorBackground, peltedorBottomContainer, peltedorLeftContainer,
            peltedorLoadingContainer, peltedorLoadingIconContainer, peltedorMiddleContainer,
            peltedorRoundContainer, peltedorStoryContainer, peltedorTopContainer, peltedorThumbnailContainer
        )
        state = FeedState.Idle
        addView(peltedorRoot)
        // -1 is MATCH_PARENT, so the pager fills the top container.
        peltedorTopContainer.addView(player, FrameLayout.LayoutParams(-1, -1))
        player.peltedorTracker = analytics
        // The pager's pages report to the page: pausing and resuming, the story index, layer
        // actions and reactions, loading, the story's duration and time, touches and its end.
        player.onPause = { pause() }
        player.onResume = { resume() }
        // The pager settled on another story (a swipe up or down): the story left stops and the
        // settled one plays (TouchGestureHandler 1). Its layer loaded while the pager moved, before
        // it was bound, so it is shown as the end of its load shows it.
        player.onCurrentIndexChanged = { index ->
            if (index != peltedorCurrentIndex) {
                TouchGestureHandler(this, 1)(index)
                if (player.findLayerAt(index as Int)?.state == app.story.view.PlayerState.Loaded) player.onAllLayersLoaded()
            }
        }
        player.onUserReaction = { event, layer, component, payload, onFail -> AnalyticsEventHandler(this, 0)(event as AnalyticsEvent, layer as CartContext?, component as StoryComponent?, payload as kotlinx.serialization.json.JsonObject?, onFail as ((com.fentavio.peltedor.data.managers.product.STRCartEventResult) -> Unit)?) }
        player.onUserActionClicked = app.feed.ActionDispatcher(this, 2)
        player.onUserInteractionStarted = { pause() }
        player.onUserInteractionEnded = { resume() }
        player.onAllLayersAdded = { duration -> (duration as Int?)?.let { peltedorItem?.duration = it.toLong() } }
        player.onAllLayersLoaded = { GroupActionCallback(this, 17)(); onVisible() }
        player.onLayerLoadFail = { GroupActionCallback(this, 1)() }
        player.onBufferStart = { pause() }
        player.onBufferEnd = { resume() }
        player.onCompleted = { onTimeCompleted() }
        player.onSessionTimeUpdated = { onTimeUpdated(it as Long, peltedorItem?.duration ?: 0L) }
        player.onNextClick = { nextStory() }
        player.onLayerLoadBegin = { GroupActionCallback(this, 1)() }
        player.onDismissed = { onDismissed() }
        player.onPageChanged = { _, index -> peltedorCurrentIndex = index as Int }
        player.onMetadataPartsReady = { parts -> player.findLayerAt(player.currentIndex)?.let { (it.cache.value as ImageQuizMetadataTracker).items = parts as List<CartContext> } }
        player.onUserTouchEvent = TouchGestureHandler(this, 0)
        player.onStoryGesture = { event, product, onSuccess, onFail -> ProductEventHandler(this, 1)(event as com.fentavio.peltedor.analytics.PeltedorEvent, product as com.fentavio.peltedor.data.managers.product.STRProductItem?, onSuccess as (Any) -> Any?, onFail as (Any) -> Any?) }
        // Hides the wrapper itself from accessibility services and clears its description.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        contentDescription = ""
        progressView = LoadingView(peltedorStoryContainer, context)
        peltedorLoadingContainer.setOnClickListener(ClickHandler(this, 1))
    }

    /**
     * Returning Nothing lets the call sit after ?: and keeps each lookup non-null.
     */
    private fun missingId(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    fun startStory() {
        // Loads an item only from Idle. Without a current item, nothing happens.
        if (state != FeedState.Idle) return
        val item = peltedorItem ?: return

        // Lazily parsed content is missing
        if (item.pages == null) {
            // A story whose content is null is reported as a parse failure, and StoryRunnable is
            // posted after 400 ms. It uses a new handler rather than handlerLazy, so stopStory
            // does not remove it.
            analytics.track(
                AnalyticsEvent.ParseFailed,
                group = peltedorGroupItem,
                item = item,
                payload = buildJsonObject {
                    // For example, group "g1" and item "s3" give
                    // "StoryLazyParseFailed-sg:g1-s:s3-error:<message>". A null group contributes
                    // an empty id.
                    put("error", "StoryLazyParseFailed-sg:${peltedorGroupItem?.id ?: ""}-s:${item.id}-error:${item.errorMessage}")
                }
            )
            Handler(Looper.getMainLooper()).postDelayed(StoryRunnable(this, 1), 400L)
            return
        }

        // For long videos, the helpers receive the current item and group before loading.
        if (item.type == StoryType.LongVideo) {
            saveState()
        }
        // The player container takes the full screen width, is centered horizontally and fills the
        // height.
        val width = ScreenMetrics.current().width()
        val params = LayoutParams(width, LayoutParams.MATCH_PARENT)
        params.addRule(CENTER_HORIZONTAL)
        binding.playerContainer.layoutParams = params
        // If no layer exists at the current index, nothing is loaded.
        player.findLayerAt(player.currentIndex)?.loadItem(item)
    }

    fun nextStory() {
        // For example, with 3 stories, current index 1 advances to 2, while current index 2 stops
        // because 3 equals the size. A null story list never matches, so the index always
        // advances.
        val nextIndex = player.currentIndex + 1
        val storiesSize = peltedorGroupItem?.stories?.size
        if (nextIndex != storiesSize) {
            // stopStory runs before the index changes, so it pauses and resets the old story's
            // layer. peltedorCurrentIndex is updated afterwards so startStory sees the new index.
            stopStory()
            player.setCurrentIndex(player.currentIndex + 1)
            peltedorCurrentIndex = player.currentIndex
            startStory()
        }
    }

    fun pause() {
        // Only a started story can pause.
        if (state != FeedState.Started) return
        state = FeedState.Paused
        val layer = player.findLayerAt(player.currentIndex)
        layer?.autoPlay = false
        // Iterates while holding the components list's own lock, so writers that use the same
        // lock cannot change it mid-loop.
        layer?.itemGroup?.withItems { items -> (items as List<*>).forEach { (it as ComponentItem).pause() } }
        // The timer is paused rather than reset, so its state and callbacks remain for resume.
        storyViewer.progressController.apply {
            isRunning = false
            timer?.pause()
        }
        analytics.track(
            AnalyticsEvent.Paused,
            group = peltedorGroupItem,
            item = peltedorItem
        )
    }

    fun resume() {
        // Only a paused story resumes. The state is set before tracking, matching pause.
        if (state != FeedState.Paused) return
        state = FeedState.Started
        analytics.track(
            AnalyticsEvent.Resumed,
            group = peltedorGroupItem,
            item = peltedorItem
        )
        val layer = player.findLayerAt(player.currentIndex)
        layer?.autoPlay = true
        layer?.itemGroup?.withItems { items -> (items as List<*>).forEach { (it as ComponentItem).resume() } }
        storyViewer.progressController.apply {
            isRunning = true
            timer?.resume()
        }
        storyGestures.clearPending()
    }

    fun onVisible() {
        // Repeat calls while Started are ignored.
        if (state == FeedState.Started) return
        // The first call only marks the view as shown
        if (!hasBeenShown) {
            hasBeenShown = true
            return
        }
        state = FeedState.Started
        analytics.track(
            AnalyticsEvent.Viewed,
            group = peltedorGroupItem,
            item = peltedorItem
        )
        // StoryRunnable fires after 2000 ms for video and 1000 ms otherwise, unless stopStory
        // clears the handler first.
        handlerLazy.value.postDelayed(
            StoryRunnable(this, 0),
            if (peltedorItem?.type == StoryType.Video) 2000L else 1000L
        )
        // Items in Live groups are marked not playable. The story counts as shown.
        peltedorItem?.let { it.isPlayable = peltedorGroupItem?.type != DaldeLiaType.Live; it.shown = true }
        peltedorGroupItem?.let { onGroupViewed?.invoke(it) }
        storyViewer.apply {
            val duration = peltedorItem?.duration
            // The timer starts from zero only when canStart allows it. A null duration falls back
            // to the controller's 7000 ms.
            if (canStart()) {
                progressController.start(duration, 0L)
            }
        }
        player.findLayerAt(player.currentIndex)?.let {
            it.autoPlay = true
            it.itemGroup?.withItems { items -> (items as List<*>).forEach { (it as ComponentItem).show() } }
        }
    }

    /**
     * Pushes the current item or group into four helpers, creating any that do not exist yet.
     */
    fun saveState() {
        storyViewer.peltedorItem = peltedorItem
        storyStateLazy.value.peltedorItem = peltedorItem
        pagerLazy.value.strGroupItem = peltedorGroupItem
        storyRepository.peltedorItem = peltedorItem
    }

    fun stopStory() {
        // Pending delayed runnables are dropped first, so none fires after the state returns to
        // Idle.
        handlerLazy.value.removeCallbacksAndMessages(null)
        binding.root.setBackgroundResource(0)
        state = FeedState.Idle
        storyViewer.progressController.reset()
        timerLazy.value.clear()
        stateLazy.value.animateVisibility(false)
        storyGestures.clearPending()
        // Two separate lookups are made. The layer at player.currentIndex is paused, and the layer
        // at peltedorCurrentIndex has its tracker set to 0 and its components reset.
        player.findLayerAt(player.currentIndex)?.let {
            it.autoPlay = false
            it.itemGroup?.withItems { items -> (items as List<*>).forEach { (it as ComponentItem).pause() } }
        }
        player.findLayerAt(peltedorCurrentIndex)?.let {
            (it.cache.value as ImageQuizMetadataTracker).updateActiveItems(0L)
            it.itemGroup?.withItems { items -> (items as List<*>).forEach { (it as ComponentItem).reset() } }
        }
    }

    /**
     * The item count is null when the cart or its items are null. The update is posted to run on
     * the UI thread after the current message.
     */
    fun setCart(value: STRCart?) {
        cart = value
        val itemCount = value?.items?.size
        post(RunnableTask(15, this, itemCount))
    }

    fun showProducts(cartContext: CartContext?) {
        // Pauses first. Every dismissal path passes resume, which restarts playback only from
        // Paused.
        pause()
        // Takes the first product found among the current story's content items.
        val productItems = peltedorCurrentIndex?.let { peltedorGroupItem?.stories?.getOrNull(it) }?.let { story ->
            story.pages?.items?.mapNotNull { it?.productItem }
        }
        val selectedProcut = productItems?.firstOrNull()
        val cart = cart
        // With no cart or an empty cart, only a product dialog is shown. If there is no product,
        // nothing is shown and playback resumes.
        if (cart == null || cart.items.isNullOrEmpty()) {
            if (selectedProcut == null) resume()
            selectedProcut?.let {
                ProductDialog(
                    context,
                    config,
                    it.successButtonBackText,
                    { resume() },
                    localizationManager
                ).show()
            }
            return
        }
        val carItems = this.cart ?: return
        val productCartView =
            ProductCartView(context, config, carItems, selectedProcut, { resume() })
        productCartView.onItemAction = ProductActionCallback(this, cartContext, 0)
        productCartView.onHidden = CartHiddenCallback(this, cartContext, 0)
        // Added as a full-size overlay. The appearance animation is posted so that it runs after
        // the view is attached and laid out.
        addView(productCartView, ViewGroup.LayoutParams(-1, -1))
        productCartView.post { productCartView.animateAppearance() }
    }

    /**
     * The footer's timer ran out: the next story plays, or after the last one the group is done.
     */
    fun onTimeCompleted() {
        if (player.currentIndex + 1 < (peltedorGroupItem?.stories?.size ?: 0)) nextStory() else onGroupCompleted()
    }

    // The time played so far, as the footer's timer counts it, reaches the story and its layers.
    fun onTimeUpdated(position: Long, duration: Long) {
        peltedorItem?.currentTime = position
        player.findLayerAt(player.currentIndex)?.itemGroup?.withItems { items -> (items as List<*>).forEach { (it as ComponentItem).onTimeUpdate(position) } }
    }

    fun onSeekStarted() = pause()

    fun onSeekEnded() = resume()

    fun onSeekProgressChanged(position: Long) {
        peltedorItem?.currentTime = position
    }

    // The viewer let go of the progress bar at position: the timer and the layers go on from there.
    fun onUserSeek(position: Long) {
        analytics.track(AnalyticsEvent.Seeked, peltedorGroupItem, peltedorItem)
        storyViewer.progressController.reset()
        storyViewer.progressController.start(peltedorItem?.duration, position)
        player.findLayerAt(player.currentIndex)?.itemGroup?.withItems { items -> (items as List<*>).forEach { (it as ComponentItem).onTimeSet(position) } }
    }

    // A tap on the page behind an open sheet closes the sheet.
    fun onClick() = sheetController.hide()

    // The header and the sidebar give way to an overlay shown over the page.
    fun onOverlayVisibilityChange(visible: Boolean) {
        header.animateVisibility(!visible)
        pagerLazy.value.changeVisibility(!visible)
    }

    // Shares the story on screen to the target chosen in the share sheet: its link (the config's
    // template filled in) is sent, copied, or handed to the target's app.
    fun shareStory(type: ShareType) {
        val story = peltedorItem ?: return
        val group = peltedorGroupItem ?: return
        val link = config.share.url.replace("{story_id}", story.id).replace("{story_group_id}", group.id)
        val share = UrlShare(1, ShareContext(context, false), link)
        when (type) {
            ShareType.CopyLink -> ContextUtils.copyToClipboard(context, "shareUrl", link)
            ShareType.Instagram, ShareType.InstagramStories -> share.n("com.instagram.android")
            ShareType.WhatsApp -> share.n("com.whatsapp")
            ShareType.Twitter -> share.n("com.twitter.android")
            ShareType.Facebook -> share.n("com.facebook.katana")
            else -> share.j(story.id)
        }
        analytics.track(AnalyticsEvent.LinkShared, peltedorGroupItem, peltedorItem)
    }

    // Plays the current story again from its start.
    fun reload() {
        stopStory()
        startStory()
    }
}
