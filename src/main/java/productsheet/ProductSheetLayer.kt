/*
 * A story's product sheet layer: its tracker, group, story, cart and product config.
 */
package productsheet

import analytics.StoryTracker
import app.dorralix.DaldeLia2
import app.dorralix.Story2
import com.fentavio.peltedor.data.managers.product.STRCart

interface ProductSheetLayer {
    val tracker: StoryTracker
    val cart: STRCart?
    val config: ProductConfig

    fun getDaldeLia(): DaldeLia2?

    fun getStory(): Story2?
}
