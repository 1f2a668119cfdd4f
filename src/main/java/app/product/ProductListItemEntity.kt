/*
 * Holds the colors, purchase label, visibility flags and optional wishlist messages and icon that
 * style one product list item, with the wishlist fields allowed to be absent.
 */
package app.product

import app.dorralix.WishlistIconResource

internal data class ProductListItemEntity(
    val borderColor: Int,
    val bgColor: Int,
    val textColor: Int,
    val buttonBgColor: Int,
    val buttonTextColor: Int,
    val oldPriceColor: Int,
    val purchaseText: String,
    val isPriceVisible: Boolean,
    val isOldPriceVisible: Boolean,
    val isTitleVisible: Boolean,
    val isWishlistVisible: Boolean?,
    val wishlistRemovedMessage: String?,
    val wishlistAddedMessage: String?,
    val wishlistIcon: WishlistIconResource?
)
