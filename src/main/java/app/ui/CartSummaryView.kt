/*
 * What the product sheet does when a variant is tapped (kind 1): the values picked in the rows
 * decide which variants stay enabled (updateVariantSelection) and which product is shown: an
 * available one with all the picked values, else the one shown before.
 */
package app.ui

import com.fentavio.peltedor.data.managers.product.STRProductVariant

class CartSummaryView(private val sheet: ProductSheetView, private val kind: Int) : (STRProductVariant) -> Unit {
    override fun invoke(variant: STRProductVariant) {
        val rows = sheet.variantsView.itemViews.map { it.variantAdapter }
        val picked = rows.mapNotNull { it.variants.getOrNull(it.selectedIndex) }
        sheet.updateVariantSelection(picked)
        rows.forEachIndexed { index, row ->
            val group = sheet.variantGroups.getOrNull(index).orEmpty()
            row.variants.forEach { shown -> shown.isEnabled = group.firstOrNull { it == shown }?.isEnabled ?: true }
            row.notifyDataSetChanged()
        }
        sheet.selectedProduct = sheet.products.firstOrNull { it.isAvailable && it.variants.containsAll(picked) } ?: sheet.selectedProduct
        sheet.productView.updateProduct(sheet.selectedProduct)
        sheet.onProductSelected(sheet.selectedProduct)
    }
}
