/*
 * Adapts the feed's story list to full-size StoryLayout pages: the item count is the size of
 * stories, each new holder gets a fresh layer, and each shown holder loads its story and, if it
 * sits at currentIndex, has the feed's callbacks bound. When a holder is dropped, its layer is
 * reset and unbound.
 */
package app.story.view

import android.view.ViewGroup
import app.dorralix.Story2
import androidx.recyclerview.widget.RecyclerView
import app.zentabex.CallbackInvoker

internal class FeedAdapter(private val feed: ZentaBexView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = feed.stories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as LayerViewHolder
        h.layer.adapter = feed.daldeLia
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = feed.getContext()
        // Fails fast when the tracker has not been set yet.
        feed.peltedorTracker
        val layer = StoryLayout(context, feed.config, feed.localizationManager)
        layer.onError = CallbackInvoker(feed, 3)
        // Both -1 values are MATCH_PARENT, so each page fills the feed.
        layer.setLayoutParams(ViewGroup.LayoutParams::class.java.getConstructor(Integer.TYPE, Integer.TYPE).newInstance(-1, -1))
        return LayerViewHolder(this, layer)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val h = holder as LayerViewHolder
        // getOrNull yields null for an index outside stories, and then nothing is loaded.
        val story = feed.stories.getOrNull(h.bindingAdapterPosition) as Story2?
        if (story != null) {
            if (feed.currentIndex == h.bindingAdapterPosition) {
                feed.bindLayer(h.layer)
            }
            h.layer.loadItem(story)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val layer = (holder as LayerViewHolder).layer
        layer.reset()
        ZentaBexView.clearLayer(layer)
    }
}
