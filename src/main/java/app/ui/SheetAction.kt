/*
 * The step a product sheet takes as it slides away: kind 1 closes it (the sheet's onClose).
 */
package app.ui

class SheetAction(val sheet: ProductSheetView, val kind: Int) : () -> Unit {
    override fun invoke() {
        sheet.onClose()
    }
}
