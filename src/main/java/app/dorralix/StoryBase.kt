/*
 * Base of the story layer models (price helper, ad holder, quiz layers). A layer gives the public
 * StoryComponent that events about it carry; toComponentAt names an option of the layer.
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent

abstract class StoryBase {
    abstract fun toComponent(peltedorLayerItem: CartContext): StoryComponent

    open fun toComponentAt(cartContext: CartContext, index: Int): StoryComponent = toComponent(cartContext)
}
