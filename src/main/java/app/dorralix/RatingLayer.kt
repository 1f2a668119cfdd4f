/*
 * A rating layer of a story: its question and the emoji the slider shows.
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class RatingLayer(val title: String, val emoji: String = "\u2B50") : StoryBase() {
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "rating")
}
