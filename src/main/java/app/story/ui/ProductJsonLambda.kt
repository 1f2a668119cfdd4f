/*
 * Serializes an optional product into a new ObjectBuilder and appends the result to the
 * ArrayBuilder passed as the argument. The presenter's configured language and country are used.
 * The modes are near-identical variants, and every path returns Unit.
 */
package app.story.ui

import app.serial.ArrayBuilder
import app.serial.ObjectBuilder
import app.serial.build
import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlin.jvm.internal.Lambda

internal class ProductJsonLambda(
    private val product: STRProductItem?,
    private val owner: FeedPresenter,
    private val mode: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val data = p1 as ArrayBuilder
                val dataBuilder = ObjectBuilder()
                val baseEndpoint = product
                // A null product still appends an object with nothing serialized into it, so the
                // array gains one entry per call.
                if (baseEndpoint != null) {
                    baseEndpoint.serialize(dataBuilder, owner.config.language, owner.config.country)
                }
                data.add(dataBuilder.build())
                return Unit
            }
            1 -> {
                val data = p1 as ArrayBuilder
                val dataBuilder = ObjectBuilder()
                val lang = owner.config.language
                val country = owner.config.country
                // Unlike the other modes, this one needs a non-null product. A null product throws
                // NullPointerException before anything is appended.
                product!!.serialize(dataBuilder, lang, country)
                data.add(dataBuilder.build())
                return Unit
            }
            2 -> {
                val p0 = p1 as ArrayBuilder
                val p1Builder = ObjectBuilder()
                val baseEndpoint = product
                if (baseEndpoint != null) {
                    // Country is read before language here, but both are passed in the same
                    // argument order as in the other modes.
                    val country = owner.config.country
                    baseEndpoint.serialize(p1Builder, owner.config.language, country)
                }
                p0.add(p1Builder.build())
                return Unit
            }
            else -> {
                val p0 = p1 as ArrayBuilder
                val p1Builder = ObjectBuilder()
                val baseEndpoint = product
                if (baseEndpoint != null) {
                    val country = owner.config.country
                    baseEndpoint.serialize(p1Builder, owner.config.language, country)
                }
                p0.add(p1Builder.build())
                return Unit
            }
        }
    }
}
