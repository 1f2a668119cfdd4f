/*
 * A comment layer of a story: the question it asks and the placeholder of its input.
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class CommentLayer(val text: String, val placeholder: String = "") : StoryBase() {
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "comment")
}
