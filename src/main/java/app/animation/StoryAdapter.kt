/*
 * Feeds StoryRecyclerView's stories into PeltedorView items: getItemCount reports the story count,
 * onCreateViewHolder creates a full-size PeltedorView holder, an attached holder plays the story at
 * its index, and a detached one resets its view and clears its callbacks.
 */
package app.animation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dorralix.Story2
import app.feed.LayerLoadTask
import app.zentabex.CallbackInvoker

class StoryAdapter(private val recyclerView: StoryRecyclerView) : RecyclerView.Adapter<StoryViewHolder>() {

    override fun getItemCount(): Int {
        return recyclerView.stories.size
    }

    override fun onViewAttachedToWindow(holder: StoryViewHolder) {
        // The item is nullable, and a null one skips both binding and playing.
        val item: Story2? = recyclerView.stories.getOrNull(holder.bindingAdapterPosition)
        item?.run {
            // Only the holder whose index equals selectedIndex receives the recycler's callbacks;
            // the others play without them.
            if (recyclerView.selectedIndex == holder.bindingAdapterPosition) {
                recyclerView.bindListeners(holder.layerView)
            }
            holder.layerView.play(this)
        }
    }

    override fun onViewDetachedFromWindow(holder: StoryViewHolder) {
        val itemView = holder.layerView
        itemView.reset()
        StoryRecyclerView.clearListeners(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val itemView = PeltedorView(recyclerView.context, recyclerView.config, recyclerView.localizationManager).apply {
            videoSize = CallbackInvoker(recyclerView, 6)
            // The page makes its layers' views through its updateLayers (the loader's kind 5).
            onLayersUpdated = LayerLoadTask(2, this, PeltedorView::class.java, "updateLayers", "updateLayers(Ljava/util/List;Ljava/util/List;)V", 0, 5)
            // Calls the two-int LayoutParams constructor by reflection, passing MATCH_PARENT for
            // width and height so each item fills the recycler.
            layoutParams = ViewGroup.LayoutParams::class.java.getConstructor(*Array(2) { Int::class.javaPrimitiveType!! })
                .newInstance(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) as ViewGroup.LayoutParams
        }
        return StoryViewHolder(this, itemView)
    }

    /**
     * Every holder is given the same currentStory group as its player.
     */
    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        holder.layerView.daldeLia = recyclerView.currentStory
    }
}
