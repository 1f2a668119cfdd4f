/*
 * A two-option layer of a story (poll or rating buttons): the option texts, the light or dark theme
 * and the background colour of the option bar (white unless set).
 */
package app.dorralix

import android.graphics.Color
import com.fentavio.peltedor.StoryComponent

class PollLayer(
    val firstOption: String,
    val secondOption: String,
    val theme: String = "Light",
    val bgColor: ColorWrapper? = null,
) : StoryBase() {
    fun backgroundColor(): ColorWrapper = bgColor ?: ColorWrapper(Color.WHITE)

    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "poll")
}
