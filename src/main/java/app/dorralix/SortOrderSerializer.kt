/*
 * Maps an AnimationDirection to and from a single string, reusing AnimationDirection's descriptor.
 * Decoding maps exactly "asc" to Ascending and every other string to Descending; encoding writes
 * the value's own value property.
 */
package app.dorralix

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class SortOrderSerializer : KSerializer<AnimationDirection> {
    override val descriptor: SerialDescriptor = AnimationDirection.descriptor

    override fun deserialize(decoder: Decoder): AnimationDirection {
        return when (decoder.decodeString()) {
            "asc" -> AnimationDirection.Ascending
            else -> AnimationDirection.Descending
        }
    }

    override fun serialize(encoder: Encoder, value: AnimationDirection) {
        encoder.encodeString(value.value)
    }
}
