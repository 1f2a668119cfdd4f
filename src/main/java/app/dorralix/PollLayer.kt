/*
 * A two-option poll layer of a story: the option texts, the votes each had before, the light or
 * dark theme and the background colour of the option bar (white unless set).
 */
package app.dorralix

import android.graphics.Color
import com.fentavio.peltedor.StoryComponent

class PollLayer(
    val firstOption: String,
    val secondOption: String,
    val firstVoteCount: Int = 0,
    val secondVoteCount: Int = 0,
    val theme: String = "Light",
    val bgColor: ColorWrapper? = null,
) : StoryBase() {
    fun backgroundColor(): ColorWrapper = bgColor ?: ColorWrapper(Color.WHITE)

    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "poll")
}
