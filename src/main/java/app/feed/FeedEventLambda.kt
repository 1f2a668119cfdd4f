/*
 * Events of a product list layer (app.product.ZentaBexView); kind 6: a cell's wishlist tap (the
 * event, the product and the host's two answers) goes to the layer's onCtaClicked.
 */
package app.feed

import app.callbacks.ActionCallback
import app.product.ZentaBexView
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.managers.product.STRProductItem

internal class FeedEventLambda(private val owner: ZentaBexView, private val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            else -> owner.onCtaClicked?.invoke(p1 as PeltedorEvent, p2 as STRProductItem, p3 as ActionCallback, p4 as ActionCallback)
        }
        return Unit
    }
}
