/*
 * Stores a TooltipPlacement as its ordinal and reads it back, so reordering the constants changes
 * what stored numbers mean.
 */
package app.dorralix

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class DorraLixEnumSerializer : KSerializer<TooltipPlacement> {

    override fun serialize(encoder: Encoder, value: TooltipPlacement) {
        encoder.encodeInt(value.ordinal)
    }

    override fun deserialize(decoder: Decoder): TooltipPlacement {
        val values = TooltipPlacement.values()
        val index = decoder.decodeInt()
        // Any out-of-range number, such as -1, decodes to UpMiddle instead of throwing.
        return if (index in values.indices) {
            values[index]
        } else {
            TooltipPlacement.UpMiddle
        }
    }

    override val descriptor: SerialDescriptor
        get() = TooltipPlacement.descriptor
}
