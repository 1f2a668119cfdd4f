/*
 * The product shown in a group page's product sheet changed (kind 1): the page's story now leads
 * to that product.
 */
package app.datamanager

import app.dorralix.CartContext
import app.product.toProduct
import app.zentabex.ZentaBexView
import com.fentavio.peltedor.data.managers.product.STRProductItem

internal class ProductActionCallback(
    private val kind: Int,
    private val page: ZentaBexView,
    private val cartContext: CartContext,
) : (STRProductItem?) -> Unit {
    override fun invoke(product: STRProductItem?) {
        page.peltedorItem?.productData()?.product = product?.toProduct()
    }
}
