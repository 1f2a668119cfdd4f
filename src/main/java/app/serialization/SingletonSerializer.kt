/*
 * Serializes Kotlin's Unit as an empty object; its descriptor (an OBJECT descriptor named
 * kotlin.Unit, with this serializer's annotations) is built by ViewBuilderAction kind 2.
 */
package app.serialization

import app.cart.ui.ViewBuilderAction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class SingletonSerializer : KSerializer<Unit> {
    val annotations: List<Annotation> = emptyList()

    override val descriptor: SerialDescriptor by lazy { ViewBuilderAction(this).invoke() as SerialDescriptor }

    override fun serialize(encoder: Encoder, value: Unit) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder) {
        val composite = decoder.beginStructure(descriptor)
        val index = composite.decodeElementIndex(descriptor)
        if (index != CompositeDecoder.DECODE_DONE) throw SerializationException("Unexpected index $index")
        composite.endStructure(descriptor)
    }
}
