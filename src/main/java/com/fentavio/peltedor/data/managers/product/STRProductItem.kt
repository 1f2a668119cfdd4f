/*
 * One product of the story commerce layers: ids, texts, prices, images and variants as the host
 * app hands them over, with the display prices and wishlist flag that the views fill in later.
 * serialize writes it into an analytics or bridge JSON object.
 */
package com.fentavio.peltedor.data.managers.product

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class STRProductItem(
    val productId: String,
    val productGroupId: String,
    val title: String,
    val url: String,
    val desc: String?,
    val price: Float,
    val salesPrice: Float?,
    val currency: String,
    val imageUrls: List<String>?,
    val variants: List<STRProductVariant>,
    val isAvailable: Boolean = true,
) {
    var formattedPrice: String? = null
    var formattedSalesPrice: String? = null
    var wishlist: Boolean? = null

    /** A sales price that differs from the price: the old price is shown struck through. */
    @JvmName("hasSpecialPrice\$peltedor_release")
    fun hasSpecialPrice(): Boolean = salesPrice != null && salesPrice != price

    /** Same shown content: the cart list redraws an item only when this is false. */
    fun isContentSame(other: STRProductItem?): Boolean =
        other != null && productId == other.productId && productGroupId == other.productGroupId &&
            title == other.title && url == other.url && desc == other.desc && price == other.price &&
            salesPrice == other.salesPrice && currency == other.currency &&
            imageUrls == other.imageUrls && variants == other.variants

    fun serialize(builder: JsonObjectBuilder, language: String?, country: String?, quantity: Int? = null) {
        builder.put("product_id", productId)
        builder.put("product_group_id", productGroupId)
        builder.put("title", title)
        builder.put("price", price)
        builder.put("sales_price", salesPrice)
        builder.put("currency", currency)
        builder.put("language", language)
        builder.put("country", country)
        quantity?.let { builder.put("quantity", it) }
        builder.putJsonArray("variants") {
            variants.forEach { add(kotlinx.serialization.json.buildJsonObject {
                put("name", it.name)
                put("value", it.value)
            }) }
        }
    }
}
