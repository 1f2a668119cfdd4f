/*
 * One story of a story group as the feed holds it: its id and type, whether the viewer has seen
 * it, whether it is disabled (disabled stories are filtered out of play) and whether its products
 * were filled in (cleared when the group's stories are replaced).
 */
package app.dorralix

import com.fentavio.peltedor.StoryType

class Story2(
    val id: String,
    val type: StoryType = StoryType.Image,
    var seen: Boolean = false,
    val isDisabled: Boolean = false,
) {
    var productsHydrated: Boolean = false
    var duration: Long? = null
}
