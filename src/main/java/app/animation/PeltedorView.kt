/*
 * The story player's page: the layers of one story of a group, sized to its 9:16 frame. play loads
 * a story: its timed layers go through the tracker, and the layer views made for them report back
 * through updateLoadState; when every view has rendered they are attached, and when every view
 * has loaded a Buffering page becomes Loaded and reports the story's duration. reset, also run on
 * detach, returns the page to Initiated. The callback slots are set by the story recycler.
 */
package app.animation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import app.cache.ui.ClickEmitter
import app.dispatch5.TaskRunner
import app.dorralix.CartContext
import app.dorralix.DaldeLia2
import app.dorralix.Story2
import app.helpers.createSynchronizedLazy
import app.locale.LocaleManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.config.STRConfig
import java.util.concurrent.atomic.AtomicInteger

class PeltedorView(
    context: Context,
    val config: STRConfig,
    val localizationManager: LocaleManager,
) : FrameLayout(context) {

    /** The group the page plays. */
    var daldeLia: DaldeLia2? = null
    var currentItem: Any? = null
    var isPaused = false

    var onStoryChange: Hf.f? = null
    var onStoryStart: Function5<*, *, *, *, *, *>? = null
    var onBufferStart: (() -> Unit)? = null
    var onBufferEnd: (() -> Unit)? = null
    var onError: Hf.c? = null
    var onVideoReady: Hf.c? = null
    var onLoaded: (() -> Unit)? = null
    var onPlaybackEnded: (() -> Unit)? = null
    var onLayerClose: (() -> Unit)? = null
    var onInitialize: (() -> Unit)? = null
    var videoLayerView: Hf.c? = null
    var onPrepare: (() -> Unit)? = null
    var onPlayerEvent: Hf.e? = null

    /** Told the group and story when a story starts loading. */
    var videoSize: ((Any?, Any?) -> Unit)? = null

    /** Asked for the products a layer shows (their ids). */
    var onProductsRequest: ((Any?) -> Any?)? = null

    /** Makes and drops the layer views as layers enter and leave (added, removed). */
    var onLayersUpdated: ((Any?, Any?) -> Any?)? = null

    var loadState = LoadState.Initiated

    /** Loads the images of the layers. */
    val assetLoader: RequestManager by lazy { Glide.with(context) }
    lateinit var peltedorItem: Story2

    /** The layer views of the story being loaded, in load order (items) and by layer id (itemMap). */
    var layerViewRegistry: ClickEmitter? = null
    var countLayerLoads = true
    var remainingLoadCount = AtomicInteger(0)
    var remainingRenderCount = AtomicInteger(0)
    private var rendered = false
    private var duration: Long? = null

    internal val cache: Lazy<ImageQuizMetadataTracker> = createSynchronizedLazy {
        ImageQuizMetadataTracker(context).apply {
            onMetadataUpdated = { added, removed -> onLayersUpdated?.invoke(added, removed) }
            onMetadataPartsReady = ReactionCallbackHandler(this@PeltedorView, 1)
        }
    }

    fun play(story: Story2) {
        when (loadState) {
            LoadState.Initiated -> {
                peltedorItem = story
                currentItem = story
                layerViewRegistry = ClickEmitter(8, '\u0000').apply {
                    items = ArrayList<Any?>()
                    itemMap = LinkedHashMap<Any?, Any?>()
                }
                loadState = LoadState.Buffering
                onPrepare?.invoke()
                post {
                    videoSize?.invoke(daldeLia, story)
                    cache.value.setMetadata(story)
                }
            }
            LoadState.Loaded -> onVideoReady?.invoke(duration)
            LoadState.LoadFailed -> onPlaybackEnded?.invoke()
            else -> Unit
        }
    }

    /** Registers the view made for a layer; it is attached once every view has rendered. */
    fun addLayerView(layer: CartContext, view: ComponentItem) {
        view.cartContext = layer
        layerViewRegistry?.withItemMap { (it as MutableMap<Any?, Any?>)[layer.id] = view }
        layerViewRegistry?.withItems { (it as MutableList<Any?>).add(view) }
    }

    /**
     * A layer view reports it has rendered (flag false), loaded (true) or both (null), with the
     * duration it needs, if any; the longest duration is the story's.
     */
    fun updateLoadState(item: ComponentItem, itemDuration: Long? = null, flag: Boolean? = null) {
        if (itemDuration != null) duration = maxOf(itemDuration, duration ?: 0L)
        if (flag != true) remainingRenderCount.decrementAndGet()
        if (flag != false) remainingLoadCount.decrementAndGet()
        // Once the story has loaded, a late view is attached directly.
        if (loadState != LoadState.Buffering) {
            attachLayer(item)
            return
        }
        synchronized(this) {
            if (remainingRenderCount.get() <= 0 && !rendered) {
                rendered = true
                layerViewRegistry?.withItems(ReactionCallbackHandler(this, 0))
                onLoaded?.invoke()
            }
            if (remainingLoadCount.get() <= 0 && rendered) {
                loadState = LoadState.Loaded
                if (peltedorItem.type == StoryType.Image) duration = null
                onVideoReady?.invoke(duration)
            }
        }
    }

    /** A layer's loaded report under the name SwitchLambda 17/18 give it (the comment and link layers). */
    fun submitAnswer(item: ComponentItem?, itemDuration: Int?, flag: Boolean) = updateLoadState(item!!, itemDuration?.toLong(), flag)

    /** Attaches a layer view on the main thread, in the layers' order. */
    fun attachLayer(item: ComponentItem) {
        if (item.parent != null) return
        item.z = cache.value.getPositionFor(item.layerItem().id)
        Handler(Looper.getMainLooper()).post(TaskRunner(28, this, item))
        // Shown once framed, as the feed page shows its layers (the product list hides until then).
        Handler(Looper.getMainLooper()).post(item::show)
    }

    fun pause() {
        isPaused = true
        layerViewRegistry?.withItems { (it as List<*>).forEach { view -> (view as ComponentItem).pause() } }
    }

    fun resume() {
        isPaused = false
        layerViewRegistry?.withItems { (it as List<*>).forEach { view -> (view as ComponentItem).resume() } }
    }

    fun reset() {
        loadState = LoadState.Initiated
        currentItem = null
        rendered = false
        duration = null
        layerViewRegistry?.withItems { (it as List<*>).forEach { view -> (view as ComponentItem).reset() } }
        layerViewRegistry = null
        cache.value.run {
            items = null
            previousItems.clear()
        }
        removeAllViews()
    }

    override fun onDetachedFromWindow() {
        reset()
        super.onDetachedFromWindow()
    }

    companion object {
        /** A layer view's load report as its layer action makes it (flag as in updateLoadState). */
        fun attachLayer(page: PeltedorView, item: ComponentItem, flag: Boolean?, defaults: Int) =
            page.updateLoadState(item, null, flag)
    }
}
