/*
 * The story bar's config: its group settings (the cell size type) and bar settings (the list
 * orientation). An absent value leaves the bar's default in place.
 */
package com.fentavio.peltedor.config

import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.DaldeLiaSize

class PeltedorConfig(
    val group: Group = Group(),
    val bar: Bar = Bar(),
) {
    class Group(val size: DaldeLiaSize? = null)

    class Bar(val orientation: DaldeLiaListOrientation? = null)
}
