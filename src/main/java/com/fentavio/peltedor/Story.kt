/*
 * A story as the SDK hands it to the host app: id, position in its group, title, type, whether
 * the viewer has seen it and the link its action button opens.
 */
package com.fentavio.peltedor

data class Story(
    val id: String,
    val index: Int,
    val title: String,
    val type: StoryType,
    val seen: Boolean,
    val actionUrl: String? = null,
)
