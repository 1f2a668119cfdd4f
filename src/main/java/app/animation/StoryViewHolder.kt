/*
 * Holder that keeps its wrapped PeltedorView reachable as layerView for the adapter.
 */
package app.animation

import androidx.recyclerview.widget.RecyclerView

class StoryViewHolder(adapter: StoryAdapter, val layerView: PeltedorView) : RecyclerView.ViewHolder(layerView)
