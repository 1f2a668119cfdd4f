/*
 * One story group on screen as its story actions see it: the pager with the group's pages, the
 * header and progress bar, the seek indicator, the tracker; which story is current and where
 * playback is. Pausing and resuming move between Started and Paused only; product layers are
 * opened through the product listener the host sets.
 */
package app.story.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import app.dorralix.CartContext
import app.dorralix.DaldeLia2
import app.dorralix.Story2
import app.locale.LocaleManager
import app.seek.SeekOverlay
import app.tracking.AnalyticsTracker
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRProductItem

class StoryPresenter(
    context: Context,
    val config: STRConfig,
    val tracker: AnalyticsTracker,
    localization: LocaleManager,
) : FrameLayout(context) {
    class Binding(val storyLayout: View)
    class ProgressLayout(val progressBar: ContentLoadingProgressBar?)
    class Header(val headerView: HeaderView)

    val storyPager = StoryPager(context).also { addView(it) }
    val binding = Binding(storyPager)
    val header = Header(HeaderView(context).also { addView(it) })
    val progressLayout = ProgressLayout(ContentLoadingProgressBar(context).also { addView(it) })
    val seekOverlay = SeekOverlay(FrameLayout(context).also { addView(it) }, localization).also {
        it.indicator = SeekOverlay.Indicator(it, SeekOverlay.Binding(
            TextView(context).also { v -> (it.view as FrameLayout).addView(v) },
            TextView(context).also { v -> (it.view as FrameLayout).addView(v) }))
    }
    var daldeLia: DaldeLia2? = null
    var currentIndex: Int? = null
    var currentStory: Story2? = null
    var playbackState = PlaybackState.Idle
    var onSwipeDown: (Float) -> Unit = {}
    var onDismissed: () -> Unit = {}
    var onProductLayer: ((CartContext, String?, List<STRProductItem>?, Boolean) -> Unit)? = null

    /** The group on screen moved to another story. */
    fun onStoryChanged(group: DaldeLia2, story: Story2) {
        daldeLia = group
        currentStory = story
    }

    fun updatePauseState(paused: Boolean) {
        if (paused && playbackState == PlaybackState.Started) playbackState = PlaybackState.Paused
        else if (!paused && playbackState == PlaybackState.Paused) playbackState = PlaybackState.Started
    }

    fun pause() = updatePauseState(true)

    fun openProductSheet(item: CartContext, products: List<STRProductItem>?) {
        pause()
        onProductLayer?.invoke(item, null, products, true)
    }

    fun openProductDetail(item: CartContext, productId: String?, products: List<STRProductItem>?) {
        pause()
        onProductLayer?.invoke(item, productId, products, false)
    }
}
