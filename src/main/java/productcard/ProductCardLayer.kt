/*
 * A story's product card layer: its tracker, group, story, cart and product config.
 */
package productcard

import analytics.StoryTracker
import app.dorralix.DaldeLia2
import app.dorralix.Story2
import com.fentavio.peltedor.data.managers.product.STRCart
import productsheet.ProductConfig

interface ProductCardLayer {
    val tracker: StoryTracker
    val cart: STRCart?
    val config: ProductConfig

    fun getDaldeLia(): DaldeLia2?

    fun getStory(): Story2?
}
