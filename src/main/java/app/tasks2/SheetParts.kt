/*
 * The product sheet's parts and steps under the names the processing requests use: its variant
 * list, product layer (its availability set) and bottom layout; a scroll to the top (e: a full scroll); a product's
 * wishlist flag set.
 */
package app.tasks2

import androidx.core.widget.NestedScrollView
import app.ui.ProductAvailability
import app.ui.ProductItemView
import app.ui.ProductSheetView
import com.fentavio.peltedor.data.managers.product.STRProductItem

fun ProductSheetView.getVariantsView() = variantsView

fun ProductSheetView.getProductView() = productView

fun ProductSheetView.getBottomLayout() = bottomLayout

fun ProductItemView.setAvailability(availability: ProductAvailability) {
    productAvailability = availability
}

fun NestedScrollView.e(direction: Int) = fullScroll(direction)

fun STRProductItem.setWishlist(value: Boolean?) {
    wishlist = value
}
