/*
 * An emoji reaction layer of a story: the emojis offered, the border colour of the bar (null: the
 * theme's default) and its light or dark theme.
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class EmojiLayer(
    val emojis: List<String>,
    val color: ColorWrapper? = null,
    private val themeName: String = "Light",
) : StoryBase() {
    fun theme(): String = themeName

    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "emoji")
}
