/*
 * The cart lines of the cart panel. Setting items diffs the old lines against the new
 * (PropertyObserver kind 15). A line's quantity change goes to actionHandler with the line (its
 * quantity changed; 0 removes it), its position and what to run once the host answered.
 */
package app.state

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.PropertyObserver
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRCartItem

class GroupDelegate(private val context: Context, private val config: STRConfig) : RecyclerView.Adapter<ItemHolder>() {

    @Suppress("UNCHECKED_CAST")
    var items: List<STRCartItem?>
        get() = itemsDelegate.getValue(this, ::items) as List<STRCartItem?>
        set(value) = itemsDelegate.setValue(this, ::items, value)

    private val itemsDelegate = PropertyObserver(this)

    var actionHandler: ((STRCartItem?, Int, () -> Unit) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(this, ReelsCounter(context, config))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val line = items[position] ?: return
        holder.item.bind(line)
        holder.item.onQuantityChange = handler@{ quantity ->
            if (!holder.item.isEnabled) return@handler
            holder.item.isEnabled = false
            actionHandler?.invoke(
                STRCartItem(line.item, quantity, line.totalPrice, line.oldTotalPrice),
                holder.bindingAdapterPosition,
            ) { holder.item.isEnabled = true }
        }
    }
}
