/*
 * Callbacks of a product list layer (ZentaBexView); kind 0: a tapped product group runs the
 * layer's action with those products (the player opens the product sheet or the link).
 */
package app.product

import app.core.ViewStateUtils
import com.fentavio.peltedor.data.managers.product.STRProductItem

internal class ProductFilterLambda(private val owner: ZentaBexView, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            else -> ViewStateUtils.performAction(owner, owner.layerItem, null, p1 as List<STRProductItem>)
        }
        return Unit
    }
}
