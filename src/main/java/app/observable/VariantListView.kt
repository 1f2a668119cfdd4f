/*
 * The product sheet's variant section: one VariantItemView row per variant name, stacked
 * vertically. The sheet adds the rows; onVariantSelected is handed to each row's adapter.
 * applyState makes the rows take taps (true) or not.
 */
package app.observable

import android.content.Context
import android.widget.LinearLayout
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRProductVariant

class VariantListView(
    context: Context,
    val config: STRConfig,
    var onVariantSelected: (STRProductVariant) -> Unit = {},
) : LinearLayout(context) {
    val itemViews = ArrayList<VariantItemView>()

    init {
        orientation = VERTICAL
    }

    fun setActive(active: Boolean) = applyState(active)

    fun applyState(active: Boolean) {
        itemViews.forEach { it.isEnabled = active }
    }
}
