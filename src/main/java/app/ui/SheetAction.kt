/*
 * The change a product sheet makes under its slide transition: kind 1 shows its bottom row (the
 * host's message when an add to cart failed), as VisibilityAction does.
 */
package app.ui

class SheetAction(val sheet: ProductSheetView, val kind: Int) : () -> Unit {
    override fun invoke() {
        VisibilityAction(sheet, kind)()
    }
}
