/*
 * The product sheet of a group page went away: kind 12, its close (after its slide-out), also
 * takes the sheet off the page; every kind lets the page play on.
 */
package app.zentabex

import androidx.core.view.children
import app.ui.ProductSheetView

internal class SheetCallback(private val page: ZentaBexView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 12) {
            page.post { page.children.filterIsInstance<ProductSheetView>().toList().forEach(page::removeView) }
        }
        page.resume()
    }
}
