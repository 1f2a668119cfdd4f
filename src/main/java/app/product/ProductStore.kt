/*
 * The story data manager's products: the host's cart state, the products known (hydrated by the
 * host or fetched as fallback), the product ids the stories name and the wishlisted ids. hydrate
 * marks a story's products filled in when any product it names is known and hands the layers'
 * actions the products of their product groups; the host's answers to a
 * cart or wishlist change update the cart and the wishlisted ids.
 */
package app.product

import app.dispatch2.ValueHolder
import app.dorralix.DaldeLia2
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRProductInformation
import com.fentavio.peltedor.data.managers.product.STRProductItem

class ProductStore {
    var cartState = ValueHolder(ProductStoreState())
    var products = ValueHolder<List<STRProductItem>>(emptyList())
    var productIds = ValueHolder<Set<String>>(LinkedHashSet())
    var wishlistIds = ValueHolder<Set<String>>(LinkedHashSet())

    // The host's products by product group (ProductGroupingAction).
    var productMap = ValueHolder<Map<String?, List<STRProductItem>>>(emptyMap())

    fun setProductMap(map: Map<String?, List<STRProductItem>>) {
        productMap.value = map
        refreshProducts()
    }

    // The products known are the grouped products again.
    fun refreshProducts() {
        products.value = productMap.get().values.flatten()
    }

    // The products the stories name, for the host to hydrate.
    fun getProductList(): List<STRProductInformation> = productIds.get().map { STRProductInformation(it, null) }

    fun updateCart(cart: STRCart) {
        cartState.get().cart = cart
    }

    // The host's wishlist: the ids of the items it marks; the products known stay as hydrated.
    fun hydrateWishlist(items: List<STRProductItem>) {
        wishlistIds.value = items.filter { it.wishlist == true }.map { it.productId }.toCollection(LinkedHashSet())
    }

    fun addToWishlist(item: STRProductItem) {
        wishlistIds.value = wishlistIds.get() + item.productId
    }

    fun removeFromWishlist(item: STRProductItem?) {
        item ?: return
        wishlistIds.value = wishlistIds.get() - item.productId
    }

    fun hydrate(stories: List<DaldeLia2>?) {
        val ids = products.get().map { it.productId }.toSet()
        val groups = products.get().groupBy { it.productGroupId }
        stories.orEmpty().flatMap { it.stories }.forEach {
            if (it.productIds.any(ids::contains)) it.productsHydrated = true
            it.content()?.layerItems?.forEach { layer -> layer?.action?.updateProducts(groups, wishlistIds.get().toList()) }
        }
    }
}
