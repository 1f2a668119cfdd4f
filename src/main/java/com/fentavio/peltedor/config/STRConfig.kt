/*
 * The story SDK's view config: its story settings (interactive typeface, title visibility), the
 * group list's orientation, and the group style that came with the last feed data; the product
 * settings (cart, fallback products, price formatter), the share settings (link template, logo,
 * Facebook app id) and the user data that fills the @{key} placeholders of the story data; the
 * language and layout direction of its texts, and the callback told when its data changes. The
 * wishlist settings: the button's colours and the messages shown when a product is added or removed.
 */
package com.fentavio.peltedor.config

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import app.dispatch2.UpdateReason
import app.dorralix.PeltedorData
import app.pricing.PriceFormatter
import app.dorralix.GroupStyle
import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.PeltedorLayoutDirection

open class STRConfig(
    val story: Story = Story(),
    var orientation: DaldeLiaListOrientation = DaldeLiaListOrientation.Horizontal,
    val product: Product = Product(),
    var userData: Map<String, String> = emptyMap(),
) {
    internal var peltedorStyle: GroupStyle? = null
    var share: Share = Share()
    // The language of the views' texts (none: the device's), and their layout direction.
    var language: String? = null

    // The country the products' prices are for (product events carry it with the language).
    var country: String? = null
    var layoutDirection: PeltedorLayoutDirection = PeltedorLayoutDirection.LTR
    // Told each time the story data the view shows changes (the data, why it changed).
    var onDataUpdate: ((PeltedorData?, UpdateReason) -> Unit)? = null

    class Share(
        val url: String = "",
        val isAppLogoVisible: Boolean = true,
        val facebookAppID: String? = null,
    )

    var wishlist: Wishlist = Wishlist()
    val addedMessage: String? get() = wishlist.addedMessage
    val removedMessage: String? get() = wishlist.removedMessage

    fun colors(): Wishlist = wishlist

    class Wishlist(
        val activeColor: Int = Color.RED,
        val inactiveColor: Int = Color.WHITE,
        val addedMessage: String? = null,
        val removedMessage: String? = null,
    )

    class Product(
        val isCartEnabled: Boolean = false,
        val isFallbackEnabled: Boolean = false,
        var priceFormatter: PriceFormatter? = null,
    )

    class Story(
        internal val _interactiveTypeface: Typeface? = null,
        val isTitleVisible: Boolean = true,
        // The header's title typeface and close button (shown or not, its icon), and the progress
        // bar's colours (progress, track).
        val titleTypeface: Typeface? = null,
        val isCloseButtonVisible: Boolean = true,
        val closeButtonIcon: Drawable? = null,
        val progressBarColor: List<Int> = listOf(Color.WHITE, Color.argb(77, 255, 255, 255)),
    ) {
        // The configured typeface for interactive layers, else the system default.
        val interactiveTypeface: Typeface
            get() = _interactiveTypeface ?: Typeface.DEFAULT
    }
}
