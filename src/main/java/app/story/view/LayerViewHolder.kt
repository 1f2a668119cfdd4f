/*
 * Holds one StoryLayout page so the feed adapter can reach it later.
 */
package app.story.view

import androidx.recyclerview.widget.RecyclerView

internal class LayerViewHolder(
    adapter: FeedAdapter,
    internal val layer: StoryLayout
) : RecyclerView.ViewHolder(layer)
