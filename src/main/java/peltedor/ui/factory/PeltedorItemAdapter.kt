/*
 * Base of the adapters whose items are PeltedorItemViews held by PeltedorViewHolders.
 */
package peltedor.ui.factory

import androidx.recyclerview.widget.RecyclerView

abstract class PeltedorItemAdapter : RecyclerView.Adapter<PeltedorViewHolder>()
