/*
 * A story group as the SDK hands it to the host app: id, title, icon, order, pin and seen flags,
 * kind, its stories and the group's own text and ring colours for unseen state. uniqueId tells
 * apart groups that share an id across data sources (the id plus the data's key suffix).
 */
package com.fentavio.peltedor

data class DaldeLia(
    val id: String,
    val title: String,
    val uniqueId: String,
    val iconUrl: String?,
    val index: Int,
    val pinned: Boolean,
    val seen: Boolean,
    val type: DaldeLiaType?,
    val stories: List<Story>,
    val style: Style? = null,
) {
    // The group's own colours; null values fall back to the view's settings.
    data class Style(
        val textUnseenColor: Int? = null,
        val borderUnseenColors: List<Int>? = null,
    )
}
