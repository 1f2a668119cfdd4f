/*
 * A RecyclerView that shows a list of stories, one PeltedorView per item, through StoryAdapter.
 * Writes to stories go through the storiesData observer, and the owner must set the lateinit
 * callbacks before any item is bound. bindListeners copies those callbacks onto the selected
 * item's view, and the static clearListeners nulls them again when the adapter releases a view, so
 * recycled views stop delivering events to the owner.
 */
package app.animation

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tracking.AnalyticsTracker
import app.dispatch2.PropertyObserver
import app.helpers.createSynchronizedLazy
import app.locale.LocaleManager
import app.dorralix.Story2
import app.dorralix.DaldeLia2
import app.story.view.TouchDispatcher
import app.ui.DefaultValueProvider
import com.fentavio.peltedor.R
import com.fentavio.peltedor.config.STRConfig

class StoryRecyclerView(
    localizationManager: LocaleManager,
     context: Context,
      val config: STRConfig,
      peltedorTracker: AnalyticsTracker
) : RecyclerView(context, null) {
    var currentStory: DaldeLia2? = null
    var selectedIndex: Int = 0
    /**
     * Every lateinit callback read by bindListeners must be set before it runs; reading an unset
     * one throws UninitializedPropertyAccessException.
     */
    lateinit var onUserReaction: Function5<*, *, *, *, *, *>
    lateinit var onUserActionClicked: Hf.f
    lateinit var onUserInteractionStarted: () -> Unit
    lateinit var onUserInteractionEnded: () -> Unit
    lateinit var onAllLayersAdded: Hf.c
    lateinit var onAllLayersLoaded: () -> Unit
    lateinit var onLayerLoadFail: () -> Unit
    lateinit var onBufferStart: () -> Unit
    lateinit var onBufferEnd: () -> Unit
    lateinit var onCompleted: () -> Unit
    lateinit var onSessionTimeUpdated: Hf.c
    lateinit var onNextClick: Hf.c
    lateinit var onLayerLoadBegin: () -> Unit
    lateinit var onStoryChanged: Hf.e
    /**
     * The only optional callback, so null passes through to the view unchanged.
     */
    var onLayerSelected: Hf.e? = null
    lateinit var onStoryReady: Hf.c
    lateinit var onMetadataPartsReady: Hf.c
    /**
     * Built on first access under synchronization; init reads value, so it exists from
     * construction onward.
     */
    @Suppress("UNCHECKED_CAST")
    val linearLayoutManager: Lazy<LinearLayoutManager> = createSynchronizedLazy(DefaultValueProvider(context)) as Lazy<LinearLayoutManager>
    val localizationManager: LocaleManager = localizationManager

    /**
     * Backs stories by delegation, so every read and write of stories goes through this observer.
     */
    internal val storiesData = PropertyObserver(20, arrayListOf<Story2>(), this)
    var stories: List<Story2> by storiesData

    init {
        id = R.id.storyRecyclerView
        setBackgroundColor(Color.TRANSPARENT)
        setOnTouchListener(TouchDispatcher(this, 3))
        setHasFixedSize(true)
        setItemViewCacheSize(0)
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        contentDescription = ""
        layoutManager = linearLayoutManager.value
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        adapter = StoryAdapter(this)
        // Layout direction comes from the config, so item order follows it rather than the device
        // locale.
        layoutDirection = config.layoutDirection.layoutDirection
    }

    /**
     * Returns null when position is null, when the layout manager is not a LinearLayoutManager, or
     * when the view it returns is not a PeltedorView.
     */
    fun findViewAt(position: Int?): PeltedorView? {
        val layerView = run {
            run {
                position
                    ?: return null
            }
        }
        return ((layoutManager as? LinearLayoutManager) ?: return null).findViewByPosition(layerView) as? PeltedorView
    }

    /**
     * Does nothing for a null view. Each view slot receives the recycler callback paired with it
     * here rather than the one with a similar name; for example, onStoryStart gets onUserReaction
     * and onError gets onMetadataPartsReady.
     */
    fun bindListeners(layerView: PeltedorView?) {
        if (layerView != null) {
            layerView.onStoryChange = onUserActionClicked
            layerView.onStoryStart = onUserReaction
            layerView.onBufferStart = onUserInteractionStarted
            layerView.onBufferEnd = onUserInteractionEnded
            layerView.onError = onMetadataPartsReady
            layerView.onVideoReady = onAllLayersAdded
            layerView.onLoaded = onAllLayersLoaded
            layerView.onPlaybackEnded = onLayerLoadFail
            layerView.onLayerClose = onBufferStart
            layerView.onInitialize = onBufferEnd
            // only read so that a missing callback fails here
            onNextClick
            layerView.videoLayerView = onSessionTimeUpdated
            // only read so that a missing callback fails here
            onCompleted
            layerView.onPrepare = onLayerLoadBegin
            layerView.onPlayerEvent = onLayerSelected
        }
    }

    companion object {
        /**
         * Nulls every slot that bindListeners sets, so a released view keeps no reference to this
         * recycler's callbacks; a null view is ignored.
         */
        fun clearListeners(layerView: PeltedorView?) {
            if (layerView != null) {
                layerView.onStoryChange = null
                layerView.onStoryStart = null
                layerView.onBufferStart = null
                layerView.onBufferEnd = null
                layerView.onError = null
                layerView.onVideoReady = null
                layerView.onLoaded = null
                layerView.onPlaybackEnded = null
                layerView.onLayerClose = null
                layerView.onInitialize = null
                layerView.videoLayerView = null
                layerView.onPrepare = null
                layerView.onPlayerEvent = null
            }
        }
    }
}
