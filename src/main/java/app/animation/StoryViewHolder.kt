/*
 * Holder that keeps its wrapped PeltedorView reachable as layerView for the adapter.
 */
package app.animation

import x3.Z_2

class StoryViewHolder(adapter: StoryAdapter, val layerView: PeltedorView) : Z_2(layerView)
