/*
 * Runnable whose kind picks one action on a product sheet: kinds 0 and 1 call B(4) on the sheet's
 * behavior, kind 2 shows the success state, and any other kind posts a follow-up action.
 */
package app.zentabex

import android.widget.LinearLayout
import app.core.ViewPoster
import app.ui.ProductAvailability
import app.ui.ProductSheetAction
import app.ui.ProductSheetView
import app.ui.SheetMode

class SheetTask(
    val sheet: ProductSheetView,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                sheet.sheetBehavior?.B(4)
            }

            1 -> {
                sheet.sheetBehavior?.B(4)
            }

            2 -> {
                // Show success page
                sheet.variantsView.applyState(true)
                sheet.productView.setAvailability(ProductAvailability.Default)
                sheet.setSheetState(SheetMode.WithSuccess)
            }

            else -> {
                // Reading contentLayoutLazy.value forces the lazy layout, and the cast requires it
                // to be a LinearLayout.
                ViewPoster.post(sheet.contentLayoutLazy.value as LinearLayout, ProductSheetAction(sheet, 0))
            }
        }
    }
}
