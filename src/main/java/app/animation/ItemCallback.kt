/*
 * Hands a layer's action (the layer, the action link or command, its products) to the story
 * player page's action listener; every kind does the same.
 */
package app.animation

class ItemCallback(private val page: PeltedorView, private val kind: Int) : Hf.f {
    override fun invoke(layer: Any?, action: Any?, products: Any?): Any? = page.onStoryChange?.invoke(layer, action, products)
}
