/*
 * The story SDK's public models as the maps sent to the Flutter side over the story channels
 * (groups with their stories, stories, components, the vertical feed's groups, items and
 * components, products, carts, cart lines and the products to hydrate). A null model is sent as null. StorylyMapper reads products and carts back from the
 * same keys.
 */
package support

import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryImageQuizComponent
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartItem
import com.fentavio.peltedor.data.managers.product.STRProductInformation
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.zentabex.ZentaBexGroup
import com.fentavio.peltedor.zentabex.ZentaBexItem
import com.fentavio.peltedor.zentabex.ZentaBexItemComponent

/**
 * Each story in the group is nested as its own map through toStoryMap. The type goes as its enum
 * name, or null when the group has none, so the other side receives a string rather than an
 * object.
 */
fun DaldeLia.toStoryGroupMap(): Map<String, Any?> = mapOf(
    "id" to id, "title" to title, "uniqueId" to uniqueId, "iconUrl" to iconUrl, "index" to index,
    "pinned" to pinned, "seen" to seen, "type" to type?.name, "stories" to stories.map { it.toStoryMap() },
)

/**
 * The type is sent as its enum name, so renaming an enum constant changes the value the other side
 * receives.
 */
fun Story.toStoryMap(): Map<String, Any?> = mapOf(
    "id" to id, "index" to index, "title" to title, "type" to type.name, "seen" to seen, "actionUrl" to actionUrl,
)

/**
 * Every component carries id and type. An image quiz adds its five quiz keys, and any other kind
 * adds nothing. The two maps share no key, so the plus joins them without one value overwriting
 * the other.
 */
fun StoryComponent.toComponentMap(): Map<String, Any?> = mapOf("id" to id, "type" to type) + when (this) {
    is StoryImageQuizComponent -> mapOf(
        "title" to title, "options" to options, "rightAnswerIndex" to rightAnswerIndex,
        "selectedOptionIndex" to selectedOptionIndex, "customPayload" to customPayload,
    )
    else -> emptyMap()
}

/**
 * The feed group nests its items under "items", not "stories", and has no uniqueId or type key, so
 * the other side must read the two group shapes apart.
 */
fun ZentaBexGroup.toStoryGroupMap(): Map<String, Any?> = mapOf(
    "id" to id, "title" to title, "iconUrl" to iconUrl, "index" to index, "pinned" to pinned, "seen" to seen,
    "items" to items.map { it.toStoryMap() },
)

/**
 * These are the same keys as a story map but without a type.
 */
fun ZentaBexItem.toStoryMap(): Map<String, Any?> = mapOf("id" to id, "index" to index, "title" to title, "seen" to seen, "actionUrl" to actionUrl)

/**
 * Feed components carry only id and type, with no per-kind keys.
 */
fun ZentaBexItemComponent.toComponentMap(): Map<String, Any?> = mapOf("id" to id, "type" to type)

/**
 * The let on a nullable receiver returns null instead of a map. Each variant is reduced to a name
 * and value pair, so anything else in a variant is not sent.
 */
fun STRProductItem?.toProductItemMap(): Map<String, Any?>? = this?.let {
    mapOf(
        "productId" to productId, "productGroupId" to productGroupId, "title" to title, "url" to url,
        "desc" to desc, "price" to price, "salesPrice" to salesPrice, "currency" to currency,
        "imageUrls" to imageUrls, "variants" to variants.map { v -> mapOf("name" to v.name, "value" to v.value) },
        "wishlist" to wishlist,
    )
}

/**
 * The line's product is nested through toProductItemMap, so it goes as the same product map the
 * other side reads elsewhere.
 */
fun STRCartItem?.toCartItemMap(): Map<String, Any?>? = this?.let {
    mapOf("item" to item.toProductItemMap(), "quantity" to quantity, "totalPrice" to totalPrice, "oldTotalPrice" to oldTotalPrice)
}

/**
 * Each cart line is mapped through toCartItemMap, so the list keeps the cart's line order.
 */
fun STRCart?.toCartMap(): Map<String, Any?>? = this?.let {
    mapOf("items" to items.map { it.toCartItemMap() }, "totalPrice" to totalPrice, "oldTotalPrice" to oldTotalPrice, "currency" to currency)
}

/**
 * Only the two ids are sent.
 */
fun STRProductInformation.toProductInformationMap(): Map<String, Any?> =
    mapOf("productId" to productId, "productGroupId" to productGroupId)
