/*
 * Writes a cart line (its product, with the line's quantity) into a cart event's JSON array, in the
 * language and country of the story page's config; a missing line is written as an empty object.
 * kind 12 is the story page's cart line.
 */
package app.lambdas

import app.story.ui.StoryPresenter
import com.fentavio.peltedor.data.managers.product.STRCartItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.addJsonObject

class IndexedLambda(val kind: Int, private val item: STRCartItem?, private val owner: StoryPresenter) : (JsonArrayBuilder) -> Unit {
    override fun invoke(array: JsonArrayBuilder) {
        array.addJsonObject {
            item?.let { it.item.serialize(this, owner.config.language, owner.config.country, it.quantity) }
        }
    }
}
