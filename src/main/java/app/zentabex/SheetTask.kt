/*
 * Runnable whose kind picks one action on a product sheet: kinds 0 and 1 collapse the sheet
 * through its behavior, kind 2 shows the success state, and any other kind posts a follow-up action.
 */
package app.zentabex

import com.google.android.material.bottomsheet.BottomSheetBehavior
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
                sheet.sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            1 -> {
                sheet.sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            2 -> {
                // Show success page
                sheet.variantsView.applyState(true)
                sheet.productView.productAvailability = ProductAvailability.Default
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
