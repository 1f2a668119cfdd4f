/*
 * Writes a VerticalPosition as its string value and maps "top", "center" and "bottom" back to
 * their constants.
 */
package app.dorralix

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class VerticalAlignmentSerializer : KSerializer<VerticalPosition?> {
    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: VerticalPosition?) {
        if (value == null) {
            encoder.encodeNull()
            return
        }
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): VerticalPosition? {
        // Matching is exact and case-sensitive, so "Top" or any unknown string decodes to null
        // rather than failing.
        return when (decoder.decodeString()) {
            "top" -> VerticalPosition.Top
            "center" -> VerticalPosition.Center
            "bottom" -> VerticalPosition.Bottom
            else -> null
        }
    }

    override val descriptor: SerialDescriptor
        get() = VerticalPosition.descriptor
}
