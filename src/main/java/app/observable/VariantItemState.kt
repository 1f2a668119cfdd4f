/*
 * Adapter of one variant row of the product sheet (all sizes, or all colours): one square cell
 * per variant value, the selected one marked, values that no available product has dimmed.
 * The variant list and the selected position are observed properties (PropertyChangeObserver),
 * so a new list is diffed and a new selection rebinds the old and the new cell.
 */
package app.observable

import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.zentabex.DispatchingClickListener
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRProductVariant
import kotlin.reflect.KProperty

class VariantItemState(val config: STRConfig) : RecyclerView.Adapter<CollectionObserver>() {
    var itemSize = 0
    var clickEnabled = true
    var onVariantSelected: (STRProductVariant) -> Unit = {}

    val variantsDelegate = PropertyChangeObserver(ArrayList(), this)
    val selectionDelegate = PropertyChangeObserver(this)

    @Suppress("UNCHECKED_CAST")
    var variants: List<STRProductVariant>
        get() = variantsDelegate.getValue(this, delegatedProperties[0]) as List<STRProductVariant>
        set(value) = variantsDelegate.setValue(this, delegatedProperties[0], value)

    var selectedIndex: Int
        get() = selectionDelegate.getValue(this, delegatedProperties[1]) as Int
        set(value) = selectionDelegate.setValue(this, delegatedProperties[1], value)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionObserver {
        val cell = AppCompatTextView(parent.context).apply {
            gravity = Gravity.CENTER
            isSingleLine = true
            typeface = config.story.interactiveTypeface
            layoutParams = RecyclerView.LayoutParams(itemSize, itemSize)
        }
        return CollectionObserver(this, cell).also {
            cell.setOnClickListener(DispatchingClickListener(4, this, it))
        }
    }

    override fun onBindViewHolder(holder: CollectionObserver, position: Int) {
        val variant = variants[position]
        holder.source.text = variant.value
        holder.source.isSelected = position == selectedIndex
        holder.source.isEnabled = variant.isEnabled
        holder.source.alpha = if (variant.isEnabled) 1f else 0.3f
    }

    override fun getItemCount(): Int = variants.size

    companion object {
        @JvmStatic
        val delegatedProperties: Array<KProperty<*>> =
            arrayOf(VariantItemState::variants, VariantItemState::selectedIndex)
    }
}
