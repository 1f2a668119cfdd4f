/*
 * Runnable calling B(4) on the cart view's bottomSheetBehavior for every kind; a null behavior
 * does nothing.
 */
package app.zentabex

import app.cart.ui.ProductCartView

class HideSheetTask(
    val sheet: ProductCartView,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> sheet.bottomSheetBehavior?.B(4)
            else -> sheet.bottomSheetBehavior?.B(4)
        }
    }
}
