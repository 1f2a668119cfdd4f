/*
 * A layer of a vertical-feed item that the viewer acted on, as the host app is told it.
 */
package com.fentavio.peltedor.zentabex

data class ZentaBexItemComponent(
    val id: String,
    val type: String,
)
