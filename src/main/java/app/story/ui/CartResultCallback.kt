/*
 * Reports the outcome of adding a cart item to analytics, then forwards the result to the given
 * callback. Mode 0 treats its argument as a failure result and logs ProductCartAddFailed. Any
 * other mode treats it as a possibly null cart and logs ProductCartAdded.
 */
package app.story.ui

import app.story.analytics.AnalyticsEvent
import app.dorralix.CartContext
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRCartItem
import kotlin.jvm.internal.Lambda

internal class CartResultCallback(
    private val owner: FeedPresenter,
    private val item: STRCartItem?,
    private val index: Int,
    private val source: CartContext,
    private val callback: (Any?) -> Any?,
    private val mode: Int,
) : Lambda<Any>(1), (Any?) -> Any {
    // The answer to a cart line's update (event: the update reported), told as the same outcome.
    constructor(event: AnalyticsEvent, item: STRCartItem?, callback: (Any?) -> Any?, owner: FeedPresenter, index: Int, source: CartContext, mode: Int) :
        this(owner, item, index, source, callback, mode)

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val result = p1 as STRCartEventResult
                // The event records the presenter's active group, active story and cart as they
                // are when this result arrives, together with the item, index and source.
                owner.analytics.sendEvent(
                    AnalyticsEvent.ProductCartAddFailed,
                    item,
                    index,
                    owner.activeGroup(),
                    owner.activeStory(),
                    source,
                    owner.cart,
                )
                callback.invoke(result)
                return Unit
            }
            else -> {
                val cartResult = p1 as STRCart?
                owner.analytics.sendEvent(
                    AnalyticsEvent.ProductCartAdded,
                    item,
                    index,
                    owner.activeGroup(),
                    owner.activeStory(),
                    source,
                    owner.cart,
                )
                // A null cart is passed on to the callback unchanged, after the event has been
                // sent.
                callback.invoke(cartResult)
                return Unit
            }
        }
    }
}
