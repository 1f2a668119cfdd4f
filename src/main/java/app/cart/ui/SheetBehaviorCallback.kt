/*
 * Watches a story bottom sheet's behavior. Kind 1 is the add-to-cart success sheet: once hidden,
 * it leaves the page (each success makes a new one), and the cart opens when its cart row closed
 * it, the page plays on otherwise (the tasks that build the
 * sheet, BackgroundTask 0 and 6, hand it the cart opener first, then the resume). Kind 2 is
 * the product sheet: once the sheet is hidden (closed by its icon, its overlay or a finished add to
 * cart), the sheet's onClose runs and its owner reads the sheet mode to go on.
 */
package app.cart.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.interactive.InteractiveLayerSheet
import app.interactive.SheetState
import app.ui.ProductSheetView
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetBehaviorCallback(
    private val behavior: BottomSheetBehavior<FrameLayout>,
    private val owner: Any,
    private val kind: Int,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState != BottomSheetBehavior.STATE_HIDDEN) return
        when (kind) {
            1 -> (owner as InteractiveLayerSheet).run {
                post { (parent as? ViewGroup)?.removeView(this) }
                if (state == SheetState.WithGoToCart) onPrimaryAction() else onGoToCart()
            }
            2 -> (owner as ProductSheetView).onClose()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
