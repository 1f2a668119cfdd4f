package peltedor.ui.factory

import androidx.recyclerview.widget.RecyclerView

/**
 * View holder wrapping a single item view of [PeltedorItemAdapter].
 */
class PeltedorViewHolder(adapter: PeltedorItemAdapter, val itemContentView: PeltedorItemView) : RecyclerView.ViewHolder(itemContentView)
