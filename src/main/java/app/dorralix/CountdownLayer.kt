/*
 * A countdown layer of a story: its title and the time it counts down to (ms since the epoch).
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class CountdownLayer(val title: String, val endTime: Long) : StoryBase() {
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "countdown")
}
