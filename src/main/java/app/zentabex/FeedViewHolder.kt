/*
 * Wraps a ZentaBexView as the RecyclerView item, so the adapter reaches it through storyView.
 */
package app.zentabex

import androidx.recyclerview.widget.RecyclerView

internal class FeedViewHolder(
    adapter: FeedAdapter,
    val storyView: ZentaBexView
) : RecyclerView.ViewHolder(storyView) {

}
