/*
 * Appends one JSON object per call to an array being built. The object is filled by serializing
 * the product with the config's language and country, and the action code decides how a missing
 * product is handled.
 */
package app.zentabex

import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.addJsonObject

// Adds the serialized product, if any, to a JSON array being built
internal class ProductJsonWriter2(
    private val product: STRProductItem?,
    private val groupViewHolder: ZentaBexView,
    private val actionType: Int
) : Function1<JsonArrayBuilder, Unit> {

    override fun invoke(input: JsonArrayBuilder) {
        when (actionType) {
            // A null product still appends an empty object, so the array gains exactly one element
            // per call.
            0, 1 -> {
                input.addJsonObject {
                    product?.serialize(
                        this,
                        groupViewHolder.config.language,
                        groupViewHolder.config.country
                    )
                }

                return Unit
            }
            2 -> {
                input.addJsonObject {
                    // Code 2 requires a product; a null product throws NullPointerException from
                    // inside the object builder.
                    product!!.serialize(
                        this,
                        groupViewHolder.config.language,
                        groupViewHolder.config.country
                    )
                }

                return Unit
            }
            else -> {
                // This behaves like codes 0 and 1: a null product leaves the appended object
                // empty.
                input.addJsonObject {
                    product?.let {
                        it.serialize(
                            this,
                            groupViewHolder.config.language,
                            groupViewHolder.config.country
                        )
                    }
                }

                return Unit
            }
        }
    }
}
