/*
 * Actions of the product sheet's product layer; kind 2, its wishlist button: the shown product's
 * wishlist change (added or removed, by the icon's new state) goes to the sheet's onProductEvent
 * with the host's answers (ProductEventCallback: the product approved, or a failure result).
 */
package app.lazy

import app.ui.ProductEventCallback
import app.ui.ProductSheetView
import com.fentavio.peltedor.analytics.PeltedorEvent

class LocalDataMetadata(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            else -> {
                val sheet = owner as ProductSheetView
                val product = sheet.selectedProduct ?: return Unit
                val view = sheet.productView
                val event = if (view.secondaryIcon.isSelected) PeltedorEvent.StoryWishlistAdded else PeltedorEvent.StoryWishlistRemoved
                sheet.onProductEvent(event, product, ProductEventCallback(view, 1), ProductEventCallback(view, 0))
            }
        }
        return Unit
    }
}
