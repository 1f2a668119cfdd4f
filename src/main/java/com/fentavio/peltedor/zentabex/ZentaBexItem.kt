/*
 * A vertical-feed item (one story of a feed group) as the host app is told it.
 */
package com.fentavio.peltedor.zentabex

data class ZentaBexItem(
    val id: String,
    val index: Int,
    val title: String,
    val seen: Boolean,
    val actionUrl: String?,
)
