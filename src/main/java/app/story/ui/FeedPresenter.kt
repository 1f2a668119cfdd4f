/*
 * The story page the player makes for a group: a StoryPresenter whose stories play on a story
 * recycler (one PeltedorView page per story), with the long video's controls and the touch
 * controls. Setting the group keeps its playable stories and hands it to the header and the
 * recycler, which then opens the story the group starts at; setting the index selects that story
 * (CartLayerBinding's hooks 0-2). The page on screen reports through the recycler's callbacks:
 * loading and buffering show the progress bar, a loaded page starts playing (the header's
 * countdown runs), a finished (the countdown ended) or failed one moves on, the layers' reactions are tracked, their calls to action go to the product sheet
 * (shown over the page, as the feed's page shows it; so is the cart) or the host. Swipes: down
 * drags the page (past the limit it is dismissed), up opens the story's product layer, sideways
 * pauses while the group pager moves.
 */
package app.story.ui

import android.content.Context
import app.animation.StoryRecyclerView
import app.cart.ui.ProductCartView
import app.cart.ui.ProductDialog
import app.dorralix.CartContext
import app.dorralix.DaldeLia2
import app.dorralix.Story2
import app.feed.ActionDispatcher
import app.feed.LayerLoadTask
import app.feed.StoryActionAdapter
import app.lambdas.StoryLambdas
import app.locale.LocaleManager
import app.story.analytics.AnalyticsEvent
import app.tracking.AnalyticsTracker
import app.ui.ProductSheetView
import app.ui.seekbar.VideoPlayerController
import app.zentabex.AnalyticsEventHandler
import app.zentabex.ClickHandler
import app.zentabex.SheetTask
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.config.STRConfig
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlin.reflect.KProperty

class FeedPresenter(
    context: Context,
    config: STRConfig,
    tracker: AnalyticsTracker,
    localization: LocaleManager,
) : StoryPresenter(context, config, tracker, localization) {
    // Unseen stories of the group by position, and the groups of the player (first and last).
    val storiesByIndex = mutableMapOf<Int, Story2>()
    // The group's stories the story rule takes out of play, by the position they go back to (the
    // reaction handler puts them back once the host's condition check lets them play).
    val storyMap = mutableMapOf<Int, Story2>()
    internal val storiesDelegate: StoryRecyclerView get() = recycler
    internal var onStoryLayerInteraction: ((com.fentavio.peltedor.DaldeLia, com.fentavio.peltedor.Story, com.fentavio.peltedor.StoryComponent) -> Unit)? = null
    internal var onStoryConditionCheck: ((Story2) -> Boolean)? = null
    var storyGroups: List<DaldeLia2>? = null
    private val groupDelegate = CartLayerBinding(this, 0)
    private val storyIndexDelegate = CartLayerBinding(this, 2)
    internal val currentStoryDelegate = CartLayerBinding(this, 1)
    val touchHandler: Lazy<StoryControls> = lazy { StoryControls(this) }
    val controls: Lazy<StoryControls>
        get() = touchHandler
    private val videoPlayerController = VideoPlayerController(android.widget.FrameLayout(context).also { binding.root.addView(it, android.widget.RelativeLayout.LayoutParams(-1, -2).apply { addRule(android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM) }) }, localization)
    private val recycler = StoryRecyclerView(localization, context, config, tracker)

    override var daldeLia: DaldeLia2?
        get() = groupDelegate.getValue(this, delegatedProperties[0]) as DaldeLia2?
        set(value) {
            storyMap.clear()
            value?.stories?.forEachIndexed { index, story -> if (StoryLambdas.storyRule(story) != true) storyMap[index] = story }
            groupDelegate.setValue(this, delegatedProperties[0], value)
        }
    override var currentIndex: Int?
        get() = storyIndexDelegate.getValue(this, delegatedProperties[1]) as Int?
        set(value) = storyIndexDelegate.setValue(this, delegatedProperties[1], value)
    override var currentStory: Story2?
        get() = currentStoryDelegate.getValue(this, delegatedProperties[2]) as Story2?
        set(value) = currentStoryDelegate.setValue(this, delegatedProperties[2], value)

    init {
        binding.container.addView(recycler, 0)
        CartToggleClickListener(binding.root, this, 0).let { binding.stNavigationRightButton.setOnClickListener(it) }
        CartToggleClickListener(binding.root, this, 1).let { binding.stNavigationLeftButton.setOnClickListener(it) }
        cartView.button.setOnClickListener(ClickHandler(this, 9))
        recycler.onUserTouchEvent = SeekBarLambda(this, 0)
        recycler.onMetadataPartsReady = SeekBarLambda(this, 1)
        recycler.onStoryReady = SeekBarLambda(this, 2)
        recycler.onStoryChanged = LayerLoadTask(2, this, StoryPresenter::class.java, "onStoryChanged", "onStoryChanged(Lapp/dorralix/DaldeLia2;Lapp/dorralix/Story2;)V", 0, 0)
        recycler.onUserActionClicked = ActionDispatcher(this, 3)
        // The layers' reactions are tracked; an answer (one with a component) also goes to onStoryLayerInteraction.
        recycler.onUserReaction = { event: Any?, layer: Any?, component: Any?, payload: Any?, onFail: Any? ->
            @Suppress("UNCHECKED_CAST")
            AnalyticsEventHandler(this, 1)(event as AnalyticsEvent, layer as CartContext?, component as StoryComponent?, payload as JsonObject?, onFail as ((STRCartEventResult) -> Unit)?)
        }
        recycler.onUserInteractionStarted = { pause() }
        recycler.onUserInteractionEnded = { updatePauseState(false) }
        recycler.onLayerLoadBegin = { progressLayout.progressBar?.show() }
        recycler.onAllLayersLoaded = { progressLayout.progressBar?.hide() }
        recycler.onAllLayersAdded = { duration -> startStory(duration as Long?) }
        recycler.onLayerLoadFail = { showNextStory() }
        recycler.onBufferStart = { progressLayout.progressBar?.show() }
        recycler.onBufferEnd = { progressLayout.progressBar?.hide() }
        recycler.onCompleted = { showNextStory() }
        header.headerView.onTimeCompleted = { recycler.onCompleted() }
        recycler.onNextClick = { showNextStory() }
        // The long video's controls: a drag seeks (the hub's seek, kind 19) with the story held;
        // the icon pauses or resumes, showing play while paused.
        videoPlayerController.onUserSeekStarted = { pause() }
        videoPlayerController.onUserSeekEnded = { updatePauseState(false) }
        videoPlayerController.onUserSeek = { StoryActionAdapter(1, this, StoryPresenter::class.java, "seekTo", "seekTo(J)V", 0, 19).invoke(it) }
        videoPlayerController.onUserPause = { pause(); videoPlayerController.view?.binding?.c?.isSelected = true }
        videoPlayerController.onUserResume = { updatePauseState(false); videoPlayerController.view?.binding?.c?.isSelected = false }
        // A product layer opens its sheet over the page as the feed's page builds it; its add goes
        // to the host through the tracker (CartItemMutation), and once it is gone the story plays on.
        onProductLayer = { item, _, products, _ -> showSheet(item, products) }
        // The cart: the host's cart in a panel (its lines' changes go the same way), or with no cart
        // the dialog of the story's product layer; once it is gone the story plays on.
        onCart = { item -> showCart(item) }
        recycler.onSessionTimeUpdated = { time ->
            val position = time as Long
            currentStory?.currentTime = position
            header.headerView.seekTo(position)
        }
    }

    fun videoController(): VideoPlayerController = videoPlayerController

    fun seekBarController(): VideoPlayerController = videoPlayerController

    fun headerView(): HeaderView = header.headerView

    fun recyclerView(): StoryRecyclerView = recycler

    fun updateStoryIndex(index: Int?) {
        currentIndex = index
    }

    // The page on screen has loaded: the story plays, for its duration when it has one (a video's
    // layer gave its length), held while the page is paused.
    private fun startStory(duration: Long?) {
        if (duration != null) currentStory?.duration = duration
        if (playbackState == PlaybackState.Idle) playbackState = PlaybackState.Started
        updateProgress()
        header.headerView.start(currentStory?.duration, playbackState == PlaybackState.Paused)
        if (playbackState == PlaybackState.Started) recycler.holderAt(recycler.selectedIndex)?.resume()
    }

    // The page's layers (a video) hold and go on with the story.
    override fun onPauseChanged(paused: Boolean) {
        super.onPauseChanged(paused)
        recycler.holderAt(recycler.selectedIndex)?.let { if (paused) it.pause() else it.resume() }
    }

    // A page off screen plays no more.
    override fun onDetachedFromWindow() {
        header.headerView.reset()
        super.onDetachedFromWindow()
    }

    /** The story on screen changed: its controls follow it, and it counts as seen. */
    fun onStoryChanged() {
        val story = currentStory
        videoPlayerController.peltedorItem = story
        touchHandler.value.story = story
        seekOverlay.story = story
        story?.let(onStorySeen)
        post(AnimationEndAction(this, 1))
    }

    /** Shows where the story on screen is (the header's position) against its duration. */
    fun updateProgress() {
        val story = currentStory ?: return
        header.headerView.seekTo(story.currentTime ?: 0L)
        progressLayout.progressBar?.max = (story.duration ?: 0L).toInt()
    }

    private fun showSheet(item: CartContext, products: List<STRProductItem>?) {
        val layer = item.productItem ?: return hideSheet()
        tracker.track(AnalyticsEvent.ProductSheetOpened, daldeLia, currentStory, item,
            buildJsonObject { put("products", buildJsonArray(ProductJsonSerializer(products.orEmpty(), this@FeedPresenter, 1))) }, cart)
        lateinit var sheet: ProductSheetView
        sheet = ProductSheetView(context, products.orEmpty(), config, {
            post { removeView(sheet) }
            AnimationEndAction(this, 0).run()
        }, layer, localization)
        sheet.onCartUpdated = CartItemMutation(this, item, 1)
        addView(sheet, LayoutParams(-1, -1))
        sheet.post(SheetTask(sheet, 0))
    }

    private fun showCart(item: CartContext?) {
        val layer = currentStory?.content()?.layerItems?.firstNotNullOfOrNull { it?.productItem }
        val cart = cart
        if (cart == null || cart.items.isNullOrEmpty()) {
            layer?.let { ProductDialog(context, config, it.successButtonBackText, { hidePanel() }, localization).show() } ?: hidePanel()
            return
        }
        val panel = ProductCartView(context, config, cart, layer) { hidePanel() }
        panel.onItemAction = item?.let { CartItemMutation(this, it, 0) }
        panel.onHidden = {
            post { removeView(panel) }
            AnimationEndAction(this, 2).run()
        }
        addView(panel, LayoutParams(-1, -1))
        panel.post { panel.animateAppearance() }
    }

    // Sideways: the group pager moves, the story waits.
    fun onSwipeHorizontal() = pause()

    // Up: the story's first product layer opens in the product sheet.
    fun onSwipeUp(start: Pair<*, *>) {
        val layer = currentStory?.content()?.layerItems?.firstOrNull { it?.productItem != null } ?: return
        showProductSheet(layer, layer.productItem?.firstNonEmptyProducts())
    }

    fun onSwipeDownMove(offset: Float) {
        pause()
        onSwipeDown(offset)
        translationY = offset.coerceAtLeast(0f)
    }

    fun onSwipeDownComplete() {
        onPullDown(true)
        animate().translationY(height.toFloat()).setDuration(200L).withEndAction { onDismissed() }
    }

    fun onSwipeDownCancel() {
        onPullDown(false)
        animate().translationY(0f).setDuration(200L).withEndAction { updatePauseState(false) }
    }

    companion object {
        val delegatedProperties: Array<KProperty<*>> = arrayOf<KProperty<*>>(FeedPresenter::daldeLia, FeedPresenter::currentIndex, FeedPresenter::currentStory)
    }
}
