/*
 * Where a feed page's playback progress goes, as the progress forwarder (LayerLoadTask kind 2)
 * names it: the page's story pager, the story layout at its current position and that layout's
 * layer views, which are told the time.
 */
package app.feed

import app.story.view.DurationUpdater
import app.story.view.StoryLayout
import app.story.view.ZentaBexView as StoryPagerView
import app.zentabex.ZentaBexView

internal val ZentaBexView.feedList get() = player

internal fun StoryPagerView.findStoryLayout(index: Int) = findLayerAt(index)

class LayerProgressHandler(private val layout: StoryLayout) {
    fun onProgress(current: Long, duration: Long) {
        layout.itemGroup?.withItemMap(DurationUpdater(current, 0))
    }
}

val StoryLayout.progressHandler get() = LayerProgressHandler(layout = this)
