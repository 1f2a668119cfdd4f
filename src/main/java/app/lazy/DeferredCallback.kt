/*
 * A layer's request for product data (the ids it shows), handed to its page: kind 1 the feed's
 * story layout, any other kind the story player's page.
 */
package app.lazy

import app.animation.PeltedorView
import app.story.view.StoryLayout

class DeferredCallback(private val page: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(productIds: Any?): Any? = when (kind) {
        1 -> (page as StoryLayout).onProductsRequest?.invoke(productIds)
        else -> (page as PeltedorView).onProductsRequest?.invoke(productIds)
    }
}
