/*
 * One layer of a story as the player holds it: its id, the layer model it shows (content), the
 * custom payload events about it carry and, for a layer shown only part of the time, the playback
 * times (ms) it starts and ends at; a missing time leaves that side open.
 */
package app.dorralix

class CartContext(
    val id: String,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val payload: String? = null,
) {
    lateinit var content: StoryBase
    var action: LayerAction? = null

    // The product layer this is, if it is one.
    val productItem: PeltedorDorraLixItem?
        get() = if (::content.isInitialized) content as? PeltedorDorraLixItem else null
}
