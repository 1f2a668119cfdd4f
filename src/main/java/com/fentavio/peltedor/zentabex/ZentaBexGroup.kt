/*
 * A vertical-feed group as the host app is told it: id, title, icon, order, pin and seen flags
 * and its items.
 */
package com.fentavio.peltedor.zentabex

data class ZentaBexGroup(
    val id: String,
    val title: String,
    val iconUrl: String?,
    val index: Int,
    val pinned: Boolean,
    val seen: Boolean,
    val items: List<ZentaBexItem>,
)
