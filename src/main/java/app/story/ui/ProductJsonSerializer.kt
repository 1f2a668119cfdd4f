/*
 * Fills a JSON array with serialized products, using the language and country from the presenter's
 * config. Kind 0 adds exactly one object, built from a single product taken from the list; any
 * other kind adds one object per product.
 */
package app.story.ui

import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonObject

internal class ProductJsonSerializer(
    private val products: List<STRProductItem>?,
    private val owner: FeedPresenter,
    private val kind: Int,
) : (JsonArrayBuilder) -> Unit {

    override fun invoke(array: JsonArrayBuilder) {
        when (kind) {
            0 -> {
                array.add(
                    buildJsonObject {
                        // If the list is null or the chosen product is null, an empty object is
                        // still added, so the array always gets one element.
                        products?.let { vf.m_2.C(it) as STRProductItem? }?.let {
                            it.serialize(
                                this,
                                owner.peltedorConfig.language,
                                owner.peltedorConfig.country,
                            )
                        }
                    },
                )
            }

            else -> {
                // This path requires a non-null list and throws NullPointerException otherwise; an
                // empty list leaves the array empty.
                products!!.forEach { productItem ->
                    array.add(
                        buildJsonObject {
                            productItem.serialize(
                                this,
                                owner.peltedorConfig.language,
                                owner.peltedorConfig.country,
                            )
                        },
                    )
                }
            }
        }
    }
}
