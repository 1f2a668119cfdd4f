/*
 * A frame layout that loads one story's views, waits until they report loaded, then publishes a
 * duration and attaches them. loadItem on a fresh layout stores the story, creates an item group
 * that holds a view list and an id-keyed map, moves to Buffering and hands the item to a
 * dispatched task, while bindItem fills the group. Each item then calls updateLoadState, which
 * lowers two pending counters: when the false counter reads zero the bound views are attached, and
 * when the true counter also reads zero a Buffering layout becomes Loaded and onDurationReady
 * fires. reset, which also runs on detach, returns everything to its starting values.
 */
package app.story.view

import Hf.e
import Hf.f
import Hf.g_2
import Hf.h_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import app.animation.ComponentItem
import app.animation.ImageQuizMetadataTracker
import app.cache.ui.ClickEmitter
import app.dispatch3.DispatchRunnable
import app.helpers.createSynchronizedLazy
import app.locale.LocaleManager
import app.dorralix.CartContext
import app.dorralix.Story2
import app.dorralix.DaldeLia2
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.config.STRConfig
import java.util.concurrent.atomic.AtomicInteger
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class StoryLayout(
    private val context: Context,
    val config: STRConfig,
    private val localizationManager: LocaleManager,
) : FrameLayout(context) {

    var adapter: DaldeLia2? = null
    var onItemsChanged: h_2? = null
    var onLoadProgress: f? = null
    var onStartLoading: (() -> Unit)? = null
    var onFinishLoading: (() -> Unit)? = null
    var onDurationReady: ((Int?) -> Unit)? = null
    var onFirstLoad: (() -> Unit)? = null
    var onBuffering: (() -> Unit)? = null
    var onPause: (() -> Unit)? = null
    var onResume: (() -> Unit)? = null
    var onTimeUpdated: ((Long) -> Unit)? = null
    var onBufferStart: (() -> Unit)? = null
    var onError: e? = null
    var onLayoutChanged: ((List<*>) -> Unit)? = null
    var onSizeChanged: g_2? = null

    /** Asked for the products a layer shows (their ids). */
    var onProductsRequest: ((Any?) -> Any?)? = null

    var state: PlayerState = PlayerState.Initiated
    private var isReady = false
    internal var autoPlay = true

    var itemGroup: ClickEmitter? = null
    var isWaiting = true
    var pendingTrueCount = AtomicInteger(0)
    var pendingFalseCount = AtomicInteger(0)

    /** Loads the images of the layers. */
    val assetLoader: RequestManager by lazy { Glide.with(context) }
    /**
     * Created once, on first use, under synchronization; it supplies the z-order for views and is
     * cleared on reset.
     */
    val cache: Lazy<*> = createSynchronizedLazy(StoryLayoutAction(this, 4))

    /**
     * This is the reported duration: reset restores 7000, and completing a load replaces it with
     * maxDuration, which may be null.
     */
    private var duration: Int? = 7000
    /**
     * Holds the longest item duration reported while waiting and stays null until one arrives.
     */
    private var maxDuration: Int? = null
    lateinit var peltedorItem: Story2

    companion object {
        const val DEFAULT_INDEX = 0
    }

    fun attachItemView(item: ComponentItem) {
        // A view that already has a parent is left alone, so a second attach does nothing.
        if (item.parent != null) return
        // The z value comes from the tracker by layer order, so stacking follows layer order
        // rather than the order views were added.
        item.z = (cache.value as ImageQuizMetadataTracker).getPositionFor(item.layerItem().id)
        // addView must run on the main thread, and posting lets callers on any thread attach
        // views.
        val group = itemGroup
        Handler(Looper.getMainLooper()).post {
            if (itemGroup === group) addView(item)
        }
    }

    // A layer's load report as the layers' load callbacks name it (StoryLambda kinds 7-20): its
    // flag, and the defaults mask of the compiled call (the duration is always left out).
    fun attachItemView(item: Any, flag: Boolean?, defaults: Int) = updateLoadState(item as ComponentItem, null, flag)

    // A layer's loaded report under the name SwitchLambda 7/8 give it (the comment and link layers).
    fun submitAnswer(item: ComponentItem?, itemDuration: Int?, flag: Boolean) = updateLoadState(item!!, itemDuration, flag)

    fun updateLoadState(item: ComponentItem, itemDuration: Int? = null, flag: Boolean? = null) {
        // Only while waiting, the largest reported duration is kept, so 5000 then 8000 leaves
        // 8000.
        if (isWaiting && itemDuration != null) {
            maxDuration?.let { value -> maxDuration = maxOf(itemDuration, value) } ?: run { maxDuration = itemDuration }
        }

        // A true flag lowers only the true counter, a false flag only the false counter, and null
        // lowers both.
        when (flag) {
            true -> pendingTrueCount.decrementAndGet()
            false -> pendingFalseCount.decrementAndGet()
            null -> {
                pendingTrueCount.decrementAndGet()
                pendingFalseCount.decrementAndGet()
            }
        }

        // Once loading has completed, each late item is attached directly.
        if (!isWaiting) {
            attachItemView(item)
            return
        }

        // Locking on the layout keeps two items that finish together from both firing onFirstLoad
        // or both moving to Loaded.
        synchronized(this) {
            if (pendingFalseCount.get() == 0 && !isReady) {
                onFirstLoad?.invoke()
                itemGroup?.withItems(StoryLayoutCallback(this, 0))
                isReady = true
            }

            if (pendingTrueCount.get() == 0 && isReady) {
                // Image stories clear the duration, so onDurationReady receives null for them.
                if (peltedorItem.type == StoryType.Image) {
                    maxDuration = null
                }

                // Only a Buffering layout becomes Loaded, so this block runs at most once per load
                // until reset.
                if (state == PlayerState.Buffering) {
                    state = PlayerState.Loaded
                    duration = maxDuration
                    onDurationReady?.invoke(duration)
                    isWaiting = false
                }
            }
        }
    }

    /**
     * The layout needs a nonzero width and height, since createBitmap rejects zero sizes; the
     * items are drawn over the layout's own drawing.
     */
    fun captureBitmap(): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
            Canvas(bitmap).also { c ->
                draw(c)
                itemGroup?.withItems(BitmapCanvasDrawer(c, 0))
            }
        }

    fun loadItem(item: Story2) {
        // Branches follow the declaration order of PlayerState.
        when (state.ordinal) {
            0 -> {
                // This must be set before any updateLoadState call, which reads its type.
                peltedorItem = item
                // Each load gets a fresh group, so views from an earlier story are not mixed in.
                itemGroup = ClickEmitter(8, '\u0000').apply {
                    items = ArrayList<Any?>()
                    itemMap = LinkedHashMap<Any?, Any?>()
                }
                state = PlayerState.Buffering
                onBufferStart?.invoke()
                ViewCompat.postOnAnimation(this, DispatchRunnable(1, this, item))
            }

            // In these later states a repeated call only replays a callback instead of loading
            // again.
            2 -> onDurationReady?.invoke(duration)
            3 -> onBuffering?.invoke()
            else -> Unit
        }
    }

    fun bindItem(source: CartContext, item: ComponentItem) {
        // Each view goes into both the id-keyed map and the list, and nothing happens before
        // loadItem has created the group.
        itemGroup?.withItemMap(ViewMapPutter(source, item, 0))
        itemGroup?.withItems(ViewListAdder(item, 0))
    }

    fun reset() {
        state = PlayerState.Initiated
        duration = 7000
        isWaiting = true
        isReady = false
        maxDuration = null

        itemGroup?.also { group ->
            synchronized(group.items as ArrayList<*>) {
                (group.items as ArrayList<*>).forEach { item -> (item as ComponentItem).reset() }
            }
        }

        itemGroup = null

        (cache.value as ImageQuizMetadataTracker).run {
            items = null
            previousItems.clear()
        }
        removeAllViews()
    }

    override fun onDetachedFromWindow() {
        // reset runs before super, so a reattached layout starts from its initial state.
        reset()
        super.onDetachedFromWindow()
    }
}
