/*
 * Serializes products into a JSON array builder, one JSON object per product, localized with the
 * language and country from the view's config.
 */
package app.zentabex

import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonObject

internal class ProductJsonWriter(
    val products: List<STRProductItem>?,
    val view: ZentaBexView,
    val kind: Int
) : (JsonArrayBuilder) -> Unit {

    // kind 0 writes only the first product, any other kind writes every product
    override fun invoke(putJsonArray: JsonArrayBuilder): Unit = when (kind) {
        0 -> {
            val itemJson = buildJsonObject {
                // With a null or empty list nothing is serialized, but an empty object is still
                // added, so this kind always adds exactly one element to the array.
                products?.firstOrNull()?.serialize(
                    this, view.config.language, view.config.country
                )
            }
            putJsonArray.add(itemJson)
            Unit
        }

        else -> {
            // Other kinds require a non-null list, since the !! throws on null; an empty list adds
            // nothing.
            products!!.forEach { itemJson ->
                val productJson = buildJsonObject {
                    itemJson.serialize(
                        this,
                        view.config.language,
                        view.config.country
                    )
                }
                putJsonArray.add(productJson)
            }
            Unit
        }
    }
}
