/*
 * Function-reference object that routes five-argument product callbacks by kind. Kind 0 sends the
 * feed's cart change events to the product listener, with the success callback wrapped in
 * ProductUpdateCallback. Kind 1 passes everything to the feed view, and other kinds route cart
 * changes the same way for the player presenter using CartCallback. Events that are not cart
 * changes go to the listener's plain event method, without cart data or callbacks.
 */
package app.feed

import mapping.toVerticalFeedEvent
import app.peltedor.ui2.CartCallback
import app.peltedor.ui2.PlayerPresenter
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartItem
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import kotlin.jvm.internal.FunctionReferenceImpl

class FeedProductForwarder(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?, Any?, Any?, Any?) -> Any? {

    // The forwarder of a receiver's own callback, made in code rather than from a method reference.
    constructor(receiver: Any, kind: Int) : this(5, receiver, receiver.javaClass, "invoke", "", 0, kind)

    override fun invoke(items: Any?, ids: Any?, skus: Any?, cart: Any?, cartItem: Any?) {
        when (kind) {
            0 -> {
                items as PeltedorEvent
                // Arguments are positional: the second and third carry the success and failure
                // callbacks, the fourth the cart and the fifth the changed cart item.
                val onSuccess = ids as ((Any?) -> Unit)?
                val onFail = skus as ((Any?) -> Unit)?
                cart as STRCart?
                cartItem as STRCartItem?
                (receiver as ZentaBexView).let { owner ->
                    when (items) {
                        // Only updated, added and removed product events count as cart changes;
                        // their wrapped callback stores the cart before the caller's success
                        // callback runs.
                        PeltedorEvent.StoryProductUpdated,
                        PeltedorEvent.StoryProductAdded,
                        PeltedorEvent.StoryProductRemoved -> {
                            val callback = ProductUpdateCallback(owner, onSuccess, 0)
                            // The failure callback is passed on unwrapped, so a failure never
                            // updates the stored cart.
                            owner.productListener?.zentaBexUpdateCartEvent(
                                owner,
                                items.toVerticalFeedEvent(),
                                cart,
                                cartItem,
                                callback,
                                onFail
                            )
                        }

                        else -> owner.productListener?.zentaBexEvent(
                            owner,
                            items.toVerticalFeedEvent()
                        )
                    }
                }
            }

            1 -> {
                items as PeltedorEvent
                // The casts match kind 0, so an argument of the wrong type fails here before
                // reaching the feed view.
                val onSuccess = ids as ((Any?) -> Unit)?
                val onFail = skus as ((Any?) -> Unit)?
                cart as STRCart?
                cartItem as STRCartItem?
                (receiver as STRZentaBexView).onZentaBexProductEvent(
                    items,
                    onSuccess,
                    onFail,
                    cart,
                    cartItem
                )
            }

            else -> {
                // This branch mirrors kind 0 for the player presenter, reporting the raw
                // PeltedorEvent instead of a mapped feed event.
                items as PeltedorEvent
                val onSuccess = ids as ((Any?) -> Unit)?
                val onFail = skus as ((Any?) -> Unit)?
                cart as STRCart?
                cartItem as STRCartItem?
                (receiver as PlayerPresenter).let { presenter ->
                    when (items) {
                        PeltedorEvent.StoryProductUpdated,
                        PeltedorEvent.StoryProductAdded,
                        PeltedorEvent.StoryProductRemoved -> {
                            // The success callback is wrapped in CartCallback mode 0 with the
                            // presenter, while the failure callback again goes unwrapped.
                            val callback = CartCallback(presenter, onSuccess, 0)
                            presenter.peltedorProductListener?.peltedorUpdateCartEvent(
                                presenter,
                                items,
                                cart,
                                cartItem,
                                callback,
                                onFail
                            )
                        }

                        else -> presenter.peltedorProductListener?.peltedorEvent(
                            presenter,
                            items
                        )
                    }
                }
            }
        }
    }
}
