/*
 * An image layer of a story: the image's URL, whether it stays shown while the page hides its
 * other layers (pinned) and, for a full-screen image, where it sits and how it fills the screen
 * (position, sizing); isBold keeps an oversized image still instead of panning over it.
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class ImageLayer(
    val imageUrl: String,
    val pinned: Boolean = false,
    val position: StoryPosition? = null,
    val sizing: Sizing? = null,
    val isBold: Boolean = false,
) : StoryBase() {
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "image")
}
