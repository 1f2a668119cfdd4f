/*
 * The product sheet of a group page went away: kind 12, its close (after its slide-out), also
 * takes the sheet off the page; after an add to cart (the sheet's success mode) the page shows the
 * layer's success sheet, whose actions let the page play on. Every other close lets it play on.
 */
package app.zentabex

import androidx.core.view.children
import app.ui.ProductSheetView
import app.ui.SheetMode

internal class SheetCallback(private val page: ZentaBexView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 12) {
            val sheets = page.children.filterIsInstance<ProductSheetView>().toList()
            page.post { sheets.forEach(page::removeView) }
            val done = sheets.firstOrNull { it.sheetMode == SheetMode.WithSuccess }
            val layer = page.peltedorItem?.content()?.items?.firstOrNull { done != null && it?.productItem === done.dorraLixItem }
            if (done != null && layer != null) {
                page.post { BackgroundTask(page, layer, done.dorraLixItem, 0).invoke() }
                return
            }
        }
        page.resume()
    }
}
