/*
 * Base of the story layer models (price helper, ad holder, quiz layers). A layer gives the public
 * StoryComponent that events about it carry; toComponentAt names an option of the layer,
 * getStoryComponent the one of a text the user sent.
 */
package app.dorralix

import com.fentavio.peltedor.StoryComponent
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

abstract class StoryBase {
    abstract fun toComponent(peltedorLayerItem: CartContext): StoryComponent

    open fun toComponentAt(cartContext: CartContext, index: Int): StoryComponent = toComponent(cartContext)

    // The builder's names in the layers' reaction reports (ClickHandler 19, DispatchingClickListener 8).
    fun build(cartContext: CartContext, index: Int) = toComponentAt(cartContext, index)

    fun create(cartContext: CartContext, index: Int) = toComponentAt(cartContext, index)

    /** The component of an event that carries the user's text (a sent comment). */
    open fun getStoryComponent(cartContext: CartContext, text: String): StoryComponent = toComponent(cartContext)

    companion object {
        // The layers' serializers write the base's fields first; the base keeps none in the data.
        fun writeSelf(self: StoryBase, output: CompositeEncoder, descriptor: SerialDescriptor) = Unit
    }
}
