/*
 * Click handler that records in the sheet which tap closed it, WithGoToCart for kind 1 and Default
 * for any other kind, then hides the sheet through its behavior.
 */
package app.interactive

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

// Remembers which action closed the sheet, then hides the bottom sheet.
internal class SheetCloseClickListener(
    private val sheet: InteractiveLayerSheet,
    private val kind: Int
) : View.OnClickListener {

    /**
     * State is written first, and a null behavior leaves only that state change.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                sheet.state = SheetState.Default
                sheet.behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
            1 -> {
                sheet.state = SheetState.WithGoToCart
                sheet.behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
            else -> {
                sheet.state = SheetState.Default
                sheet.behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }
}
