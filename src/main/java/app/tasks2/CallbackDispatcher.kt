/*
 * Runs a story view's answer from the host on the view's thread, by kind: 23 a wishlist change of
 * the product sheet failed (the wishlist icon goes back, the message shows), 24 it was approved
 * (the icon follows the product's flag), 25 an add to cart of the product sheet failed (the sheet
 * is ready again and the message shows).
 */
package app.tasks2

import android.view.View
import android.widget.Toast
import app.ui.ProductAvailability
import app.ui.ProductItemView
import app.ui.ProductSheetView
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult

class CallbackDispatcher(private val kind: Int, private val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            23 -> {
                val view = target as ProductItemView
                view.secondaryIcon.isSelected = !view.secondaryIcon.isSelected
                show(view, (argument as STRWishlistEventResult).message)
            }
            24 -> (argument as ProductItemView).secondaryIcon.isSelected = (target as STRProductItem?)?.wishlist == true
            else -> {
                val sheet = target as ProductSheetView
                sheet.productView.productAvailability = ProductAvailability.Default
                sheet.variantsView.applyState(true)
                show(sheet, (argument as STRCartEventResult).message)
            }
        }
    }

    private fun show(view: View, message: String?) {
        message?.let { Toast.makeText(view.context, it, Toast.LENGTH_SHORT).show() }
    }
}
