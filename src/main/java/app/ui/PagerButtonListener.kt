/*
 * Handles taps on a product item's pager controls. Kind 0 marks the item Loading and then runs its
 * purchase action. Kind 1 steps the stored quantity down by one, and any other kind steps it up by
 * one.
 */
package app.ui

import android.view.View

class PagerButtonListener(
    private val owner: ProductItemView,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val b = owner
                ProductItemView.applyAvailability(b, ProductAvailability.Loading)
                b.purchaseAction.invoke()
            }
            1 -> {
                val b = owner
                // The new quantity is written through quantityDelegate with property index 1, not
                // set directly; for example, 3 becomes 2 here.
                val i = b.currentQuantity() - 1
                val n = ProductItemView.delegatedProperties[1]
                b.quantityDelegate.setValue(b, n, i)
            }
            else -> {
                val b = owner
                val i = b.currentQuantity() + 1
                val n = ProductItemView.delegatedProperties[1]
                b.quantityDelegate.setValue(b, n, i)
            }
        }
    }
}
