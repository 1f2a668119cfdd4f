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
) : STRConfig(product = product) {
    fun hasSidebar(): Boolean = sidebarVisible

    // The feed items' like and share buttons: shown or not, and their icons (none: the built-in ones).
    class ZentaBexStyling(
        val isLikeButtonVisible: Boolean = true,
        val isShareButtonVisible: Boolean = true,
        val likeButtonIcon: Drawable? = null,
        val shareButtonIcon: Drawable? = null,
    )
}
