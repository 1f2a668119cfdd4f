/*
 * Appends a product to a JSON array being built (an analytics payload's "products"), serialized in
 * the language and country of the story page's config; a missing product appends an empty object.
 */
package app.story.view

import app.story.ui.StoryPresenter
import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.addJsonObject

internal class StoryProductJsonWriter(
    private val product: STRProductItem?,
    private val owner: StoryPresenter,
    private val kind: Int,
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(array: JsonArrayBuilder) {
        when (kind) {
            else -> array.addJsonObject { product?.serialize(this, owner.config.language, owner.config.country) }
        }
    }
}
