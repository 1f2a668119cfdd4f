/*
 * The step a product update of the story view runs before the store processes it: kind 1 hands
 * the host's products to the view's product manager, grouped by product group.
 */
package updates

import app.peltedor.ui2.ProductGroupingAction
import com.fentavio.peltedor.data.managers.product.STRProductItem
import storyview.StoryView

class ProductUpdateAction(private val kind: Int, private val items: List<STRProductItem>, private val view: StoryView) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> ProductGroupingAction(ArrayList(items), view)()
        }
    }
}
