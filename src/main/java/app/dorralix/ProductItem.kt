/*
 * One product of a product list layer as the story data gives it: title, link, images and the
 * prices already formatted for display.
 */
package app.dorralix

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductItem(
    val title: String? = null,
    val url: String? = null,
    val images: List<String>? = null,
    @SerialName("price") val formattedPrice: String? = null,
    @SerialName("sales_price") val formattedSalesPrice: String? = null,
)

val ProductItemSerializer: KSerializer<ProductItem> = ProductItem.serializer()
