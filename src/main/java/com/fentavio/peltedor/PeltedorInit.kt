/*
 * The story bar's setup: the token of its story data and its config.
 */
package com.fentavio.peltedor

import com.fentavio.peltedor.config.PeltedorConfig

class PeltedorInit(
    peltedorId: String,
    override val config: PeltedorConfig = PeltedorConfig(),
) : BaseInit(peltedorId)
