/*
 * A comment layer of a story: the question it asks, the placeholder of its input, and whether a
 * sent comment is kept as the user's answer (commentEnabled).
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class CommentLayer(val text: String, val placeholder: String = "", val commentEnabled: Boolean? = null) : StoryBase() {
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "comment")
}
