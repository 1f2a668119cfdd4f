/*
 * A link layer of a story: the area of the frame whose tap opens the link.
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class LinkLayer(val actionUrl: String) : StoryBase() {
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "link")
}
