/*
 * Click handler that records in the sheet which tap closed it, WithGoToCart for kind 1 and Default
 * for any other kind, then calls B(5) on behavior.
 */
package app.interactive

import android.view.View

// Remembers which action closed the sheet, then moves the bottom sheet to state 5.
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
                sheet.behavior?.B(5)
            }
            1 -> {
                sheet.state = SheetState.WithGoToCart
                sheet.behavior?.B(5)
            }
            else -> {
                sheet.state = SheetState.Default
                sheet.behavior?.B(5)
            }
        }
    }
}
