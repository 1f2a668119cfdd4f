/*
 * A product list layer of a story page: its colours (background, border, text, the button's
 * background and text, the old price), the button text, whether titles, sale prices and prices
 * show, and the products it lists. seen1 tells which fields the story data held (bit i for field
 * i); the others keep their defaults.
 */
package app.dorralix

import android.graphics.Color
import com.fentavio.peltedor.StoryComponent

class ProductListLayer(
    val bgColor: ColorWrapper? = null,
    val borderColor: ColorWrapper? = null,
    val textColor: ColorWrapper? = null,
    val buttonBgColor: ColorWrapper? = ColorWrapper(Color.BLACK),
    val buttonTextColor: ColorWrapper? = ColorWrapper(Color.WHITE),
    val oldPriceColor: ColorWrapper? = null,
    val cBText: String? = "",
    val isTitleVisible: Boolean? = true,
    val sProducts: List<ProductItem>? = null,
    val isSPriceVisible: Boolean? = true,
    val isPriceVisible: Boolean? = true,
) : StoryBase() {

    constructor(
        seen1: Int, bgColor: ColorWrapper?, borderColor: ColorWrapper?, textColor: ColorWrapper?,
        buttonBgColor: ColorWrapper?, buttonTextColor: ColorWrapper?, oldPriceColor: ColorWrapper?,
        cBText: String?, isTitleVisible: Boolean?, sProducts: List<ProductItem>?,
        isSPriceVisible: Boolean?, isPriceVisible: Boolean?,
    ) : this(
        bgColor, borderColor, textColor,
        if (seen1 and 0x8 != 0) buttonBgColor else ColorWrapper(Color.BLACK),
        if (seen1 and 0x10 != 0) buttonTextColor else ColorWrapper(Color.WHITE),
        oldPriceColor,
        if (seen1 and 0x40 != 0) cBText else "",
        if (seen1 and 0x80 != 0) isTitleVisible else true,
        sProducts,
        if (seen1 and 0x200 != 0) isSPriceVisible else true,
        if (seen1 and 0x400 != 0) isPriceVisible else true,
    )

    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "product_list")
}
