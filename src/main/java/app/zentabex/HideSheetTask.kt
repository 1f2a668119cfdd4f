/*
 * Runnable collapsing the cart view's bottomSheetBehavior for every kind; a null behavior
 * does nothing.
 */
package app.zentabex

import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.cart.ui.ProductCartView

internal class HideSheetTask(
    val sheet: ProductCartView,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> sheet.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            else -> sheet.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
