/*
 * An emoji reaction layer of a story: the emojis offered, the border colour of the bar (null: the
 * theme's default) and its light or dark theme; whether a choice shows each emoji's share of the
 * reactions, and the reactions each emoji had.
 */
package app.dorralix

import android.graphics.Color
import app.theme.ColorPalette
import com.fentavio.peltedor.StoryComponent

class EmojiLayer(
    val emojis: List<String>,
    val color: ColorWrapper? = null,
    private val themeName: String = "Light",
    val showPercentages: Boolean = false,
    val reactionCounts: List<Int>? = null,
) : StoryBase() {
    fun theme(): String = themeName

    // A cell's background at rest and once its emoji is chosen (the border's colour).
    fun getStartColor(): ColorWrapper = ColorWrapper(Color.TRANSPARENT)

    fun getEndColor(): ColorWrapper = color ?: (if (themeName == "Dark") ColorPalette.COLOR_424242 else ColorPalette.COLOR_E0E0E0).getColor()

    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "emoji")
}
