/*
 * Feeds StoryRecyclerView's stories into PeltedorView items: c reports the story count, m creates a
 * full-size PeltedorView holder, p plays the story at the holder's index, and q resets the view and
 * clears its callbacks.
 */
package app.animation

import android.view.ViewGroup
import app.core.ListAccess
import app.dorralix.Story2
import app.zentabex.CallbackInvoker
import x3.I_2
import x3.Z_2

class StoryAdapter(private val recyclerView: StoryRecyclerView) : I_2() {

    override fun c(): Int {
        return recyclerView.stories.size
    }

    override fun p(holder: Z_2) {
        // The item is nullable, and a null one skips both binding and playing.
        val item: Story2? = ListAccess.get(recyclerView.stories, (holder as StoryViewHolder).b())
        item?.run {
            // Only the holder whose index equals selectedIndex receives the recycler's callbacks;
            // the others play without them.
            if (recyclerView.selectedIndex == holder.b()) {
                recyclerView.bindListeners(holder.layerView)
            }
            holder.layerView.play(this)
        }
    }

    override fun q(holder: Z_2) {
        val itemView = (holder as StoryViewHolder).layerView
        itemView.reset()
        StoryRecyclerView.clearListeners(itemView)
    }

    override fun m(parent: ViewGroup, viewType: Int): Z_2 {
        val itemView = PeltedorView(recyclerView.context, recyclerView.config, recyclerView.localizationManager).apply {
            videoSize = CallbackInvoker(recyclerView, 6)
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
    override fun l(holder: Z_2, position: Int) {
        (holder as StoryViewHolder).layerView.player = recyclerView.currentStory
    }
}
