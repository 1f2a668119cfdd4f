/*
 * ViewHolder that wraps a VariantItemView and keeps its owning VariantItemState.
 */
package app.observable

import androidx.recyclerview.widget.RecyclerView

class CollectionObserver(val owner: VariantItemState, val source: VariantItemView) : RecyclerView.ViewHolder(source)
