/*
 * Writes a cart line (its product with the line's quantity) into a cart event's JSON array, in the
 * language and country of the view's config; kind 2: the vertical feed's group page. A missing
 * line writes an empty object.
 */
package app.callbacks

import app.zentabex.ZentaBexView
import com.fentavio.peltedor.data.managers.product.STRCartItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.addJsonObject

internal class CartItemJsonWriter(private val kind: Int, private val item: STRCartItem?, private val owner: Any) : (JsonArrayBuilder) -> Unit {
    override fun invoke(array: JsonArrayBuilder) {
        val config = when (kind) {
            else -> (owner as ZentaBexView).config
        }
        array.addJsonObject { item?.let { it.item.serialize(this, config.language, config.country, it.quantity) } }
    }
}
