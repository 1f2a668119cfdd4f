/*
 * A promo code layer of a story: the code the user copies with a tap.
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class PromoCodeLayer(val code: String) : StoryBase() {
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "promo_code")
}
