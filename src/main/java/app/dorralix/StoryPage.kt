/*
 * The layers of one story, in layer order (an entry may be null where a layer could not be read).
 */
package app.dorralix

class StoryPage(val items: List<CartContext?>) {
    val layerItems: List<CartContext?>
        get() = items
}
