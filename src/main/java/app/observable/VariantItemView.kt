/*
 * One variant row of the product sheet: a horizontal list of variant cells spaced by an item
 * decoration of the cell size, filled through submitVariants.
 */
package app.observable

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRProductVariant

class VariantItemView(context: Context, val config: STRConfig) : RecyclerView(context) {
    val variantAdapter = VariantItemState(config)
    val itemDecoration = VariantSpacing()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = variantAdapter
        addItemDecoration(itemDecoration)
    }

    fun submitVariants(variants: List<STRProductVariant>) {
        variantAdapter.variants = variants
    }

    /** A gap of a fifth of the cell size after each cell. */
    class VariantSpacing : ItemDecoration() {
        var itemSize = 0

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            outRect.right = itemSize / 5
        }
    }
}
