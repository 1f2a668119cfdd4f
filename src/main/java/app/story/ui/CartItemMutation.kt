/*
 * Four-argument callback that reports a cart change to the analytics tracker and passes the
 * caller's callbacks on to result handlers. The arguments arrive untyped and are cast per kind:
 * kind 0 updates an existing cart item, and any other kind adds a product with a quantity. Both
 * paths send the event with the story group, current story, cart context, cart and item. They wrap
 * the success callback with flag 1 and the error callback with flag 0.
 */
package app.story.ui

import app.story.analytics.AnalyticsEvent
import app.lambdas.IndexedLambda
import app.dorralix.CartContext
import app.zentabex.ProductAddTask
import com.fentavio.peltedor.data.managers.product.STRCartItem
import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray

internal class CartItemMutation(
    private val owner: FeedPresenter,
    private val product: CartContext,
    private val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ) {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException or NullPointerException if the caller
                // passes other types. p2 must be a non-null Number, and a Long or Double is
                // narrowed by toInt.
                val item = p1 as STRCartItem?
                val quantity = (p2 as Number).toInt()
                val successCallback = p3 as (Any?) -> Unit
                val errorCallback = p4 as (Any?) -> Unit

                // A zero quantity on the item means removal. A null item compares unequal to 0, so
                // it is reported as ProductUpdated.
                val event = if (item?.quantity == 0) {
                    AnalyticsEvent.ProductRemoved
                } else {
                    AnalyticsEvent.ProductUpdated
                }
                owner.analyticsTracker.trackEvent(
                    event = event,
                    daldeLia = owner.groupSettings(),
                    storyComponent = owner.currentStory(),
                    cartContext = product,
                    analyticsProperties = JsonObject(
                        buildMap<String, JsonElement> {
                            // The products array here is built by IndexedLambda from the single
                            // item, which may be null.
                            this.put(
                                "products",
                                buildJsonArray(IndexedLambda(12, item, owner)),
                            )
                        },
                    ),
                    successCallback = CartResultCallback(
                        event,
                        item,
                        successCallback,
                        owner,
                        quantity,
                        product,
                        1,
                    ),
                    failCallback = CartResultCallback(
                        event,
                        item,
                        errorCallback,
                        owner,
                        quantity,
                        product,
                        0,
                    ),
                    cart = owner.cart,
                    item = item,
                )
            }

            else -> {
                // The add path needs a non-null STRProductItem; a null p1 fails this cast.
                val productItem = p1 as STRProductItem
                val quantity = (p2 as Number).toInt()
                val successCallback = p3 as (Any?) -> Unit
                val errorCallback = p4 as (Any?) -> Unit

                // A fresh cart item is built from the product and the requested quantity, with its
                // last two fields null. This same object goes to the tracker as item and to both
                // result callbacks.
                val item = STRCartItem(productItem, quantity, null, null)
                owner.analyticsTracker.trackEvent(
                    event = AnalyticsEvent.ProductAdded,
                    daldeLia = owner.groupSettings(),
                    storyComponent = owner.currentStory(),
                    cartContext = product,
                    analyticsProperties = JsonObject(
                        buildMap<String, JsonElement> {
                            this.put(
                                "products",
                                buildJsonArray(
                                    ProductAddTask(
                                        productItem,
                                        owner,
                                        quantity,
                                        2,
                                    ),
                                ),
                            )
                        },
                    ),
                    successCallback = ProductAddResultCallback(
                        owner,
                        item,
                        quantity,
                        product,
                        successCallback,
                        1,
                    ),
                    failCallback = ProductAddResultCallback(owner, item, quantity, product, errorCallback, 0),
                    cart = owner.cart,
                    item = item,
                )
            }
        }
    }
}
