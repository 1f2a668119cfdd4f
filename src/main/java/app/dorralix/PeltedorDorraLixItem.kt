/*
 * Holds the settings of a product layer's purchase button, bottom sheet, success screen, checkout
 * and wishlist, plus the products to show, grouped in an insertion-ordered map. updateProducts
 * refreshes those groups in place from lists keyed by group id, and the two readers then walk the
 * groups in map order. The companion turns icon names into drawable ids.
 */
package app.dorralix

import androidx.annotation.DrawableRes
import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

data class PeltedorDorraLixItem(
    val products: LinkedHashMap<ProductGroupKey, List<STRProductItem>>,
    val ctaType: CtaType,
    val bottomSheetPurchaseButtonText: String,
    val bottomSheetPurchaseButtonBgColor: ColorWrapper,
    val bottomSheetPurchaseButtonTextColor: ColorWrapper,
    val isBottomSheetPurchaseButtonIconVisible: Boolean,
    val bottomSheetPurchaseButtonIcon: String,
    val isBottomSheetQuantityVisible: Boolean,
    val isBottomSheetDescriptionVisible: Boolean,
    val isBottomSheetSalesPriceVisible: Boolean,
    val isBottomSheetPriceVisible: Boolean,
    val bottomSheetMaxVariantCount: Int,
    val bottomSheetDescriptionTitle: String,
    val successButtonCartText: String,
    val successButtonBackText: String,
    val successMessage: String,
    val isSuccessIconVisible: Boolean,
    val successCartButtonBgColor: ColorWrapper,
    val successCartButtonTextColor: ColorWrapper,
    val isSuccessCartButtonIconVisible: Boolean,
    val successCartButtonIcon: String,
    val successBackButtonTextColor: ColorWrapper,
    val successBackButtonBgColor: ColorWrapper,
    val checkoutButtonText: String,
    val totalText: String,
    val isWishlistIconVisible: Boolean?,
    val wishlistRemovedMessage: String?,
    val wishlistAddedMessage: String?,
    val wishlistIcon: String?,
) {

    /**
     * Null when the map is empty or every group is empty.
     */
    fun firstNonEmptyProducts(): List<STRProductItem>? {
        return products.values.firstOrNull { it.isNotEmpty() }
    }

    /**
     * A group whose productGroupId is missing from newProducts keeps its list, and extra entries
     * in newProducts are ignored, so groups are never added or removed.
     */
    fun updateProducts(newProducts: Map<String, List<STRProductItem>>, wishlistIds: List<String>) {
        products.keys.forEach { key ->
            val productGroup = newProducts[key.productGroupId]?.toMutableList() ?: return@forEach

            productGroup.forEach {
                it.wishlist = wishlistIds.contains(it.productId)
            }
            val selectedIndex = productGroup.indexOfFirst { it.productId == key.productId }

            // Move the group's selected product to the front
            if (selectedIndex != -1) {
                // For [A, B, C] with key.productId C, removeAt(2) returns C and add(0, C) gives
                // [C, A, B].
                productGroup.add(0, productGroup.removeAt(selectedIndex))
            }
            // Replacing the value of a key already in the map is not a structural change, so the
            // keys iteration carries on and the group order stays the same.
            products[key] = productGroup
        }
    }

    fun nonEmptyProductLists(): List<List<STRProductItem>> {
        return products.values.filterNotNull().filter {
            it.isNotEmpty()
        }
    }

    fun productList(): List<List<STRProductItem>> = nonEmptyProductLists()

    // As a layer's action: its kind and the products it offers.
    val type: CtaType
        get() = ctaType

    fun products() = firstNonEmptyProducts()

    fun wishlistIconResources(): WishlistIconResource {
        // Only an exact "bookmark" or "star" picks its own pair; any other value, null included,
        // gives the heart pair of normal and selected drawables.
        return when (wishlistIcon) {
            "bookmark" -> WishlistIconResource(
                bookmarkIconResId,
                bookmarkSelectedIconResId
            )

            "star" -> WishlistIconResource(
                starIconResId,
                starSelectedIconResId
            )

            else -> WishlistIconResource(
                heartIconResId,
                heartSelectedIconResId
            )
        }
    }

    companion object {
        private val heartIconResId: Int
            @DrawableRes get() = 2131231167

        private val heartSelectedIconResId: Int
            @DrawableRes get() = 2131231168

        private val bookmarkIconResId: Int
            @DrawableRes get() = 2131231165

        private val bookmarkSelectedIconResId: Int
            @DrawableRes get() = 2131231166

        private val starIconResId: Int
            @DrawableRes get() = 2131231170

        private val starSelectedIconResId: Int
            @DrawableRes get() = 2131231171

        val DEFAULT_CACHE_SIZE = PeltedorItemSerializer<Any?>(10)

        internal val logger = PrimitiveSerialDescriptor("PeltedorDorraLix", PrimitiveKind.STRING)

        // Drawable resource ids of the purchase button icons
        fun iconFor(icon: String): Int {
            // Matching is exact; any value other than "cart" or "purse" gets the third icon.
            return when (icon) {
                "cart" -> {
                    2131231115
                }

                "purse" -> {
                    2131231113
                }

                else -> {
                    2131231114
                }
            }
        }
    }
}
