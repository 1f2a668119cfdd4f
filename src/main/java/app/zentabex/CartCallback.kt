/*
 * Four-argument callback through which the vertical feed routes cart requests to analytics. Kind 0
 * handles a change to an item already in the cart, and any other kind handles adding a product.
 * Both build a JSON payload, wrap the caller's success and failure lambdas in result callbacks,
 * and hand everything, with the owner's cart, to sendEvent. The arguments arrive untyped, so each
 * branch casts them in order: item or product, quantity, success lambda, failure lambda.
 */
package app.zentabex

import app.story.analytics.AnalyticsEvent
import app.callbacks.CartItemJsonWriter
import app.dorralix.CartContext as PeltedorLayerItem
import com.fentavio.peltedor.data.managers.product.STRCartItem
import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

internal class CartCallback(
    val owner: ZentaBexView,
    val cartRequest: PeltedorLayerItem,
    val kind: Int
) : Lambda<Unit>(4), (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ) {
        when (kind) {
            // Update or removal of an item already in the cart
            0 -> {
                val item = p1 as STRCartItem?
                val quantity = (p2 as Number).toInt()
                val onSuccess = p3 as (Any?) -> Unit
                val onFail = p4 as (Any?) -> Unit
                // The item's own quantity is tested, not the requested one: a null item or a
                // nonzero quantity gives ProductUpdated, so an item with quantity 3 is an update
                // and only one with quantity 0 is reported as ProductRemoved.
                val eventType = if (item == null || item.quantity != 0) {
                    AnalyticsEvent.ProductUpdated
                } else {
                    AnalyticsEvent.ProductRemoved
                }
                // Both wrappers get the same arguments and differ only in their lambda and last
                // value, 1 for the success path and 0 for failure.
                val successCallback = CartResultHandler(eventType, item, onSuccess, owner, quantity, cartRequest, 1)
                val failCallback = CartResultHandler(eventType, item, onFail, owner, quantity, cartRequest, 0)
                val analytics = owner.analytics
                val groupItem = owner.peltedorGroupItem
                val peltedorItem = owner.peltedorItem
                val cart = owner.cart
                val payload = buildJsonObject {
                    put("products", buildJsonArray(CartItemJsonWriter(2, item, owner)))
                }
                analytics.track(
                    eventType,
                    groupItem,
                    peltedorItem,
                    cartRequest,
                    payload = payload,
                    onSuccess = successCallback,
                    onFail = failCallback,
                    cart = cart,
                    cartItem = item
                )
            }

            // A product added to the cart
            else -> {
                val product = p1 as STRProductItem
                val quantity = (p2 as Number).toInt()
                val onSuccess = p3 as (Any?) -> Unit
                val onFail = p4 as (Any?) -> Unit
                // A new cart item is built from the product and requested quantity, with its two
                // remaining fields null, and is passed to sendEvent as cartItem.
                val cartItem = STRCartItem(product, quantity, null, null)
                val successCallback = CartEventLambda(owner, cartItem, quantity, cartRequest, onSuccess, 1)
                val failCallback = CartEventLambda(owner, cartItem, quantity, cartRequest, onFail, 0)
                val analytics = owner.analytics
                val groupItem = owner.peltedorGroupItem
                val peltedorItem = owner.peltedorItem
                val cart = owner.cart
                val payload = buildJsonObject {
                    put("products", buildJsonArray(ProductAddTask(product, owner, quantity, 0)))
                }
                analytics.track(
                    AnalyticsEvent.ProductAdded,
                    groupItem,
                    peltedorItem,
                    cartRequest,
                    payload = payload,
                    onSuccess = successCallback,
                    onFail = failCallback,
                    cart = cart,
                    cartItem = cartItem
                )
            }
        }
    }
}
