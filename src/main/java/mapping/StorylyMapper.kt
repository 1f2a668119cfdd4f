/*
 * Reads the products and carts that the Flutter side sends (maps as the method codec delivers
 * them; numbers may come as Int or Double) into the story SDK's product and cart models. The keys
 * are those of support's map forms, which send the models the other way.
 */
package mapping

import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartItem
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRProductVariant

object StorylyMapper {

    fun toProductItem(map: Map<String, Any?>): STRProductItem = STRProductItem(
        map["productId"] as String,
        map["productGroupId"] as? String ?: "",
        map["title"] as? String ?: "",
        map["url"] as? String ?: "",
        map["desc"] as? String,
        (map["price"] as Number).toFloat(),
        (map["salesPrice"] as? Number)?.toFloat(),
        map["currency"] as? String ?: "",
        (map["imageUrls"] as? List<*>)?.map { it as String },
        (map["variants"] as? List<*>).orEmpty().map {
            val variant = it as Map<*, *>
            STRProductVariant(variant["name"] as String, variant["value"] as String)
        },
    ).apply { wishlist = map["wishlist"] as? Boolean }

    fun toCart(map: Map<String, Any?>): STRCart = STRCart(
        (map["items"] as? List<*>).orEmpty().map {
            @Suppress("UNCHECKED_CAST")
            val item = it as Map<String, Any?>
            STRCartItem(
                toProductItem(item["item"] as Map<String, Any?>),
                (item["quantity"] as Number).toInt(),
                (item["totalPrice"] as? Number)?.toFloat(),
                (item["oldTotalPrice"] as? Number)?.toFloat(),
            )
        },
        (map["totalPrice"] as Number).toFloat(),
        (map["oldTotalPrice"] as? Number)?.toFloat(),
        map["currency"] as? String ?: "",
    )
}
