/*
 * A text layer of a story: the text, its colours, font, size (fontSize in percent of the story's
 * height; textSize a factor for the feed's text size), bold and italic, its alignment in the box
 * (horizontalIndex, verticalIndex: 0 start/top, 1 centre, 2 end/bottom; alignment the feed's
 * gravity key), the line limit, decoration and background style, and the corner radius (percent).
 */
package app.dorralix

import app.fonts.FontSpec
import app.textstyle.TextDecoration
import app.textstyle.TextViewStyle
import com.fentavio.peltedor.StoryComponent

class TextLayer(
    val text: String,
    val textColor: ColorWrapper,
    val backgroundColor: ColorWrapper = ColorWrapper(0),
    val fontSize: Float? = null,
    val textSize: Float = 0f,
    val cornerRadius: Float? = null,
    val horizontalIndex: Int = 1,
    val verticalIndex: Int = 1,
    val alignment: String = "center",
    val isBold: Boolean = false,
    val isItalic: Boolean = false,
    val maxLines: Int? = null,
    val decoration: TextDecoration? = null,
    val viewStyle: TextViewStyle? = null,
    val font: FontSpec? = null,
) : StoryBase() {
    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "text")
}
