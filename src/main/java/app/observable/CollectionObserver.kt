/*
 * ViewHolder that wraps a variant cell and keeps its owning VariantItemState.
 */
package app.observable

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

class CollectionObserver(val owner: VariantItemState, val source: AppCompatTextView) : RecyclerView.ViewHolder(source)
