/*
 * A button layer of a story: its text, text and background colours and the link it opens.
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class ButtonLayer(val text: String, val textColor: ColorWrapper? = null, val backgroundColor: ColorWrapper? = null, val actionUrl: String? = null) : StoryBase() {
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "button")
}
