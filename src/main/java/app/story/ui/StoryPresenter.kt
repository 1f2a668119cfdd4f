/*
 * One story group on screen as its story actions see it: the pager with the group's pages, the
 * header and progress bar, the seek indicator, the tracker and the cart (with its button); which
 * story is current and where playback is. The next and previous story move the index within the
 * group, past its ends the host's group callbacks run. Pausing and resuming move between Started and Paused only;
 * product layers, the product sheet and the cart are handed on (onProductLayer, onCart: the
 * player's page shows them over itself), paused meanwhile, and play on once hideSheet or hidePanel
 * says they are gone; a layer's link goes to the host (onAction); each story shown goes to onStorySeen. While paused the header's countdown
 * is held. FeedPresenter is the page the player makes, with its story recycler and touch controls.
 */
package app.story.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import app.cart.CartView
import app.dorralix.CartContext
import app.dorralix.DaldeLia2
import app.dorralix.Story2
import app.locale.LocaleManager
import app.product.toProduct
import app.seek.SeekOverlay
import app.story.analytics.AnalyticsEvent
import app.tracking.AnalyticsTracker
import app.util.ContextUtils
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

open class StoryPresenter(
    context: Context,
    val config: STRConfig,
    val tracker: AnalyticsTracker,
    val localization: LocaleManager,
) : RelativeLayout(context) {
    class Binding(
        val root: RelativeLayout,
        val container: FrameLayout,
        val stNavigationLeftButton: View,
        val stNavigationRightButton: View,
    ) {
        val storyLayout: View
            get() = container
    }

    class ProgressLayout(val progressBar: ContentLoadingProgressBar?)
    class Header(val headerView: HeaderView)

    val binding = RelativeLayout(context).let { root ->
        addView(root, LayoutParams(-1, -1))
        Binding(
            root,
            FrameLayout(context).also { root.addView(it, RelativeLayout.LayoutParams(-1, -1)) },
            navigationButton(root, RelativeLayout.ALIGN_PARENT_LEFT, android.R.drawable.ic_media_previous),
            navigationButton(root, RelativeLayout.ALIGN_PARENT_RIGHT, android.R.drawable.ic_media_next),
        )
    }
    val storyPager = StoryPager(context).also { binding.container.addView(it) }
    val cartView = CartView(FrameLayout(context).also {
        binding.root.addView(it, RelativeLayout.LayoutParams(-2, -2).apply { addRule(RelativeLayout.ALIGN_PARENT_RIGHT) })
    }, config)
    // The header spans the page, so that its progress row's segments share the page's width.
    val header = Header(HeaderView(context, config).also { addView(it, LayoutParams(-1, -2)) })
    val progressLayout = ProgressLayout(ContentLoadingProgressBar(context).also { addView(it) })
    val seekOverlay = SeekOverlay(FrameLayout(context).also { addView(it) }, localization).also {
        it.indicator = SeekOverlay.Indicator(it, SeekOverlay.Binding(
            TextView(context).also { v -> (it.view as FrameLayout).addView(v) },
            TextView(context).also { v -> (it.view as FrameLayout).addView(v) }))
    }
    open var daldeLia: DaldeLia2? = null
    open var currentIndex: Int? = null
    open var currentStory: Story2? = null
    var playbackState = PlaybackState.Idle
    val state: PlaybackState
        get() = playbackState
    var cart: STRCart? = null
    var onSwipeDown: (Float) -> Any? = {}
    var onPullDown: (Boolean) -> Any? = {}
    var onDismissed: () -> Unit = {}
    var onNextGroup: () -> Unit = {}
    var onPreviousGroup: () -> Unit = {}
    var onProductLayer: ((CartContext, String?, List<STRProductItem>?, Boolean) -> Unit)? = null
    var onCart: ((CartContext?) -> Unit)? = null
    var onAction: (Story2) -> Unit = {}
    // Takes each story shown, which is seen from then on (the player's store keeps it on the device).
    var onStorySeen: (Story2) -> Any? = { it.seen = true }

    // The tracker and the config under the names the story's actions give them.
    val analyticsTracker: AnalyticsTracker
        get() = tracker
    val analytics: AnalyticsTracker
        get() = tracker
    val peltedorTracker: AnalyticsTracker
        get() = tracker
    val peltedorConfig: STRConfig
        get() = config
    val peltedorGroupItem: DaldeLia2?
        get() = daldeLia
    val storyItem: Story2?
        get() = currentStory

    // The header, group and index under the names the list's insert task gives them.
    val headerController: Header
        get() = header
    val daldeLiaItem: DaldeLia2?
        get() = daldeLia

    @JvmName("moveToIndex")
    fun setCurrentIndex(index: Int?) {
        currentIndex = index
    }

    fun groupSettings(): DaldeLia2? = daldeLia

    fun activeGroup(): DaldeLia2? = daldeLia

    fun currentGroup(): DaldeLia2? = daldeLia

    fun currentStory(): Story2? = currentStory

    fun activeStory(): Story2? = currentStory

    private fun navigationButton(root: RelativeLayout, side: Int, icon: Int) = ImageButton(context).also {
        it.setImageResource(icon)
        it.visibility = if (ContextUtils.hasNavigationButtons(context)) View.VISIBLE else View.GONE
        root.addView(it, RelativeLayout.LayoutParams(-2, -2).apply {
            addRule(side)
            addRule(RelativeLayout.CENTER_VERTICAL)
        })
    }

    /** The group on screen moved to another story. */
    fun onStoryChanged(group: DaldeLia2, story: Story2) {
        if (daldeLia !== group) daldeLia = group
        currentStory = story
    }

    /** The next story of the group, or the next group after its last one. */
    fun showNextStory() {
        val index = currentIndex ?: return
        if (index + 1 < (daldeLia?.stories?.size ?: 0)) currentIndex = index + 1 else onNextGroup()
    }

    /**
     * The previous story of the group; on its first story, the previous group when toPreviousGroup,
     * else the first story again.
     */
    fun showPreviousStory(toPreviousGroup: Boolean) {
        val index = currentIndex ?: return
        when {
            index > 0 -> currentIndex = index - 1
            toPreviousGroup -> onPreviousGroup()
            else -> currentIndex = 0
        }
    }

    fun updatePauseState(paused: Boolean) {
        if (paused && playbackState == PlaybackState.Started) playbackState = PlaybackState.Paused
        else if (!paused && playbackState == PlaybackState.Paused) playbackState = PlaybackState.Started
        else return
        onPauseChanged(paused)
    }

    // The story's countdown is held while paused and goes on when it plays again.
    protected open fun onPauseChanged(paused: Boolean) {
        if (paused) header.headerView.pause() else header.headerView.resume()
    }

    fun pause() = updatePauseState(true)

    /** Back in place after a drag that did not dismiss the page. */
    fun resetPosition() {
        translationX = 0f
        translationY = 0f
    }

    fun openProductSheet(item: CartContext, products: List<STRProductItem>?) {
        pause()
        onProductLayer?.invoke(item, null, products, true)
    }

    fun openProductDetail(item: CartContext, productId: String?, products: List<STRProductItem>?) {
        pause()
        onProductLayer?.invoke(item, productId, products, false)
    }

    fun showProductSheet(item: CartContext, products: List<STRProductItem>?) = openProductSheet(item, products)

    /**
     * A layer's link (or call to action) and the products it offers: the story, that link its action
     * and the first product its product, goes to the host (onAction); ActionClicked is tracked.
     */
    fun sendAction(item: CartContext, cta: String?, products: List<STRProductItem>?) {
        val story = currentStory ?: return
        story.productData().actionUrl = cta
        products?.firstOrNull()?.let { story.productData().product = it.toProduct() }
        onAction(story)
        tracker.track(AnalyticsEvent.ActionClicked, daldeLia, story, item, buildJsonObject { put("click_url", cta) })
    }

    fun openCart(item: CartContext?) {
        pause()
        onCart?.invoke(item)
    }

    fun showProducts(item: CartContext?) = openCart(item)

    // The host's sheet or cart panel is gone: the story plays on.
    fun hideSheet() = updatePauseState(false)

    fun hidePanel() = updatePauseState(false)
}
