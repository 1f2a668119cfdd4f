/*
 * A video layer of a story: the video's URL and, when the story gives them, its size in percent of
 * the frame (else the video keeps its own aspect ratio).
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class VideoLayer(val videoUrl: String, val width: Float? = null, val height: Float? = null) : StoryBase() {
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "video")
}
