/*
 * The story SDK's view config: its story settings (interactive typeface, title visibility), the
 * group list's orientation, and the group style that came with the last feed data; the product
 * settings (cart, fallback products, price formatter), the share settings (link template, logo,
 * Facebook app id), the user data that fills the @{key} placeholders of the story data and the
 * layout direction of the story views.
 */
package com.fentavio.peltedor.config

import android.graphics.Typeface
import app.pricing.PriceFormatter
import app.dorralix.GroupStyle
import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.PeltedorLayoutDirection

open class STRConfig(
    val story: Story = Story(),
    val orientation: DaldeLiaListOrientation = DaldeLiaListOrientation.Horizontal,
    val product: Product = Product(),
    var userData: Map<String, String> = emptyMap(),
    val layoutDirection: PeltedorLayoutDirection = PeltedorLayoutDirection.LTR,
) {
    internal var peltedorStyle: GroupStyle? = null
    var share: Share = Share()

    class Share(
        val url: String = "",
        val isAppLogoVisible: Boolean = true,
        val facebookAppID: String? = null,
    )

    class Product(
        val isCartEnabled: Boolean = false,
        val isFallbackEnabled: Boolean = false,
        var priceFormatter: PriceFormatter? = null,
    )

    class Story(
        internal val _interactiveTypeface: Typeface? = null,
        val isTitleVisible: Boolean = true,
    ) {
        // The configured typeface for interactive layers, else the system default.
        val interactiveTypeface: Typeface
            get() = _interactiveTypeface ?: Typeface.DEFAULT
    }
}
