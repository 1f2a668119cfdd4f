/*
 * A product catalog layer of a story: the products it lists.
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class ProductCatalogLayer(val productIds: List<String>) : StoryBase() {
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "product_catalog")
}
