package peltedor.ui.factory

import x3.Z_2

/**
 * View holder wrapping a single item view of [PeltedorItemAdapter].
 */
class PeltedorViewHolder(adapter: PeltedorItemAdapter, val itemContentView: PeltedorItemView) : Z_2(itemContentView)
