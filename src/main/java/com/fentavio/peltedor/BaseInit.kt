/*
 * What a story view is set up with: the token of the story data to load (peltedorId) and the
 * view's config. The story bar and the vertical feed each have their own kind.
 */
package com.fentavio.peltedor

import com.fentavio.peltedor.config.STRConfig

abstract class BaseInit(val peltedorId: String) {
    abstract val config: STRConfig
}
