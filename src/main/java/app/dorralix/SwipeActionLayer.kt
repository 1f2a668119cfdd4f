/*
 * A swipe-up action layer of a story: its label and the link a swipe opens.
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class SwipeActionLayer(val text: String, val actionUrl: String) : StoryBase() {
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "swipe_action")
}
