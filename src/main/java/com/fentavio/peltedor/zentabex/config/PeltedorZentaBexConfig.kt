/*
 * The vertical feed's config: the story SDK's config plus whether the feed shows its sidebar
 * (like, share and the other item actions).
 */
package com.fentavio.peltedor.zentabex.config

import com.fentavio.peltedor.config.STRConfig

class PeltedorZentaBexConfig(
    product: Product = Product(),
    private val sidebarVisible: Boolean = true,
) : STRConfig(product = product) {
    fun hasSidebar(): Boolean = sidebarVisible
}
