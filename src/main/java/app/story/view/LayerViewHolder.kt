/*
 * Holds one StoryLayout page so the feed adapter can reach it later.
 */
package app.story.view

import x3.Z_2

internal class LayerViewHolder(
    adapter: FeedAdapter,
    internal val layer: StoryLayout
) : Z_2(layer)
