/*
 * The vertical feed's setup: the token of its story data and its config.
 */
package com.fentavio.peltedor.zentabex

import com.fentavio.peltedor.BaseInit
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig

class PeltedorZentaBexInit(
    peltedorId: String,
    override val config: PeltedorZentaBexConfig = PeltedorZentaBexConfig(),
) : BaseInit(peltedorId)
