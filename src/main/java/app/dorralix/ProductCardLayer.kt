/*
 * A product card layer of a story: the product it shows and the card's button text.
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class ProductCardLayer(val productId: String, val buttonText: String? = null) : StoryBase() {
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "product_card")
}
