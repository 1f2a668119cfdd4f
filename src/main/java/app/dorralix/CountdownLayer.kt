/*
 * A countdown layer of a story: its title and the time it counts down to (ms since the epoch), and
 * its reminder: the link it opens, its message and when it fires (s since the epoch), by default
 * the title at the countdown's end.
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

class CountdownLayer(
    val title: String,
    val endTime: Long,
    val link: String? = null,
    val message: String? = null,
    val delay: Long? = null,
) : StoryBase() {
    val defaultMessage: String
        get() = title
    val defaultDelay: Long
        get() = endTime / 1000

    override fun toComponent(peltedorLayerItem: CartContext): StoryComponent =
        StoryComponent(peltedorLayerItem.id, "countdown")
}
