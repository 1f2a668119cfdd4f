/*
 * The page's listeners that FeedFactory kind 0 hands its story view, each by kind passing what the
 * view reports on to the page method its name gives; and the page's names for the view's pause,
 * session time and completion.
 */
package app.zentabex

import app.dorralix.CartContext
import com.fentavio.peltedor.data.managers.product.STRCart

internal fun ZentaBexView.onPause() = pause()

internal fun ZentaBexView.onItemSessionTimeUpdated(position: Long, duration: Long) = onTimeUpdated(position, duration)

internal fun ZentaBexView.onItemCompleted() = onTimeCompleted()

// 1 a story shown, 2 the overlay shown or hidden, 17 a product tapped, 18 the cart changed.
internal class FeedViewCallback(private val owner: ZentaBexView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = when (kind) {
        1 -> owner.onVisible()
        2 -> owner.onOverlayVisibilityChange(value as Boolean)
        17 -> owner.showProducts(value as CartContext?)
        else -> owner.setCart(value as STRCart?)
    }
}

// 0 a tap on the view, 1 the story done, 2 the cart asked for.
internal class FeedViewAction(private val owner: ZentaBexView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = when (kind) {
        0 -> owner.onClick()
        1 -> owner.nextStory()
        else -> owner.showProducts(value as CartContext?)
    }
}

// A layer's action: the products of its cart context.
internal class FeedLayerListener(private val owner: ZentaBexView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = owner.showProducts(value as CartContext?)
}

// The group moved on: the page starts its story.
internal class FeedGroupListener(private val owner: ZentaBexView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = owner.startStory()
}

// A feed event that leaves the page: it stops its story.
internal class FeedEventListener(private val owner: ZentaBexView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = owner.stopStory()
}
