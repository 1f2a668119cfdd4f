/*
 * A product tag on a story page: the product it points at.
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class ProductTagLayer(val productId: String?) : StoryBase() {
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "product_tag")
}
