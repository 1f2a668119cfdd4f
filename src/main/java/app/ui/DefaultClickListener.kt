/*
 * Click handler for a product sheet. Both kinds return the sheet to SheetMode.Default, so the kind
 * only tells apart the views that registered the listener.
 */
package app.ui

import android.view.View

class DefaultClickListener(
    private val owner: ProductSheetView,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val b = owner
        when (kind) {
            0 -> {
                b.setSheetState(SheetMode.Default)   // case 0
            }
            else -> {
                val r = ProductSheetView.INITIAL_INDEX   // case 1
                b.setSheetState(SheetMode.Default)
            }
        }
    }
}
