/*
 * An image layer of a story: the image's URL and whether it stays shown while the page hides its
 * other layers (pinned).
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class ImageLayer(val imageUrl: String, val pinned: Boolean = false) : StoryBase() {
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "image")
}
