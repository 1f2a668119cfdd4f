/*
 * Writes a product with the quantity asked for into a cart event's JSON array, in the language and
 * country of the view's config; kind 0: the vertical feed's group page, kind 2: a story page.
 */
package app.zentabex

import app.story.ui.StoryPresenter
import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.addJsonObject

internal class ProductAddTask(
    private val product: STRProductItem,
    private val owner: Any,
    private val quantity: Int,
    private val kind: Int,
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(array: JsonArrayBuilder) {
        val config = when (kind) {
            2 -> (owner as StoryPresenter).config
            else -> (owner as ZentaBexView).config
        }
        array.addJsonObject { product.serialize(this, config.language, config.country, quantity) }
    }
}
