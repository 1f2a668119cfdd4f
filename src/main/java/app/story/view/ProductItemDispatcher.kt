/*
 * Pushes one product item into the first ZentaBexView found among the values of a component
 * map, whose keys are ignored. If no such view is present, nothing happens. Both variants behave
 * the same.
 */
package app.story.view

import app.animation.ComponentItem
import app.product.ZentaBexView
import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlin.jvm.internal.Lambda

class ProductItemDispatcher(
    val item: STRProductItem,
    val variant: Int,
) : Lambda<Unit>(1), Function1<Map<Int, ComponentItem>, Unit> {
    override fun invoke(it: Map<Int, ComponentItem>) {
        when (variant) {
            0 -> {
                val feedView = it.values.firstOrNull { value -> value is ZentaBexView } as? ZentaBexView
                feedView?.updateWishlistItem(item)
            }
            else -> {
                val feedView = it.values.firstOrNull { value -> value is ZentaBexView } as? ZentaBexView
                feedView?.updateWishlistItem(item)
            }
        }
    }
}
