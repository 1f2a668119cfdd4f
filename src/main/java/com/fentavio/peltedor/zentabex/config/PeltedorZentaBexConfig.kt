/*
 * The vertical feed's config: the story SDK's config plus whether the feed shows its sidebar
 * (like, share and the other item actions) and how its like and share buttons look.
 */
package com.fentavio.peltedor.zentabex.config

import android.graphics.drawable.Drawable
import com.fentavio.peltedor.config.STRConfig

class PeltedorZentaBexConfig(
    product: Product = Product(),
    private val sidebarVisible: Boolean = true,
    val zentaBexStyling: ZentaBexStyling = ZentaBexStyling(),
    val bar: Bar = Bar(),
) : STRConfig(product = product) {
    fun hasSidebar(): Boolean = sidebarVisible

    // The group bar: how many rows (or columns) its groups are split into, the gaps between them (px).
    class Bar(
        val section: Int = 1,
        val horizontalPaddingBetweenItems: Int = 0,
        val verticalPaddingBetweenItems: Int = 0,
    )

    // The feed items' like and share buttons: shown or not, and their icons (none: the built-in ones).
    class ZentaBexStyling(
        val isLikeButtonVisible: Boolean = true,
        val isShareButtonVisible: Boolean = true,
        val likeButtonIcon: Drawable? = null,
        val shareButtonIcon: Drawable? = null,
    )
}
