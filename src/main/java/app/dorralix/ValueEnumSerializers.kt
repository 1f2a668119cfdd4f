/*
 * Serializers of the story JSON's string-valued enums: each constant is written as its value
 * ("cta", "top_left", ...) and read back by exact match; an unknown string reads as null, as
 * VerticalAlignmentSerializer does. The descriptor is the enum's own, read when first asked for.
 */
package app.dorralix

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Converts each enum constant to its string through valueOf and back again. Each subclass only
 * binds an enum and supplies its descriptor. values() is called on every read, so each decode
 * scans all constants.
 */
abstract class ValueEnumSerializer<T : Enum<T>>(
    private val values: () -> Array<T>,
    private val valueOf: (T) -> String,
) : KSerializer<T?> {
    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: T?) {
        // Null is written as a JSON null and returns at once, so valueOf only ever sees a
        // constant. For example, a constant whose value is "cta" is written as "cta".
        if (value == null) {
            encoder.encodeNull()
            return
        }
        encoder.encodeString(valueOf(value))
    }

    override fun deserialize(decoder: Decoder): T? {
        // Reading always expects a string token.
        val text = decoder.decodeString()
        // The first constant in declaration order whose value equals the text exactly is returned.
        // A string that matches none, including one that differs only in letter case, gives null
        // rather than an error.
        return values().firstOrNull { valueOf(it) == text }
    }
}

/**
 * The descriptor getter takes the enum's own descriptor each time it is asked for; the same
 * pattern repeats for every subclass below.
 */
class CtaTypeSerializer : ValueEnumSerializer<CtaType>(CtaType::values, { it.value }) {
    override val descriptor: SerialDescriptor get() = CtaType.descriptor
}

class PinIconSerializer : ValueEnumSerializer<PinIconType>(PinIconType::values, { it.value }) {
    override val descriptor: SerialDescriptor get() = PinIconType.descriptor
}

class PositionSerializer : ValueEnumSerializer<StoryPosition>(StoryPosition::values, { it.value }) {
    override val descriptor: SerialDescriptor get() = StoryPosition.descriptor
}

class SizingSerializer : ValueEnumSerializer<Sizing>(Sizing::values, { it.value }) {
    override val descriptor: SerialDescriptor get() = Sizing.descriptor
}

class TextAlignmentSerializer : ValueEnumSerializer<TextAlignment>(TextAlignment::values, { it.value }) {
    override val descriptor: SerialDescriptor get() = TextAlignment.descriptor
}

class SelectTypeSerializer : ValueEnumSerializer<SelectType>(SelectType::values, { it.value }) {
    override val descriptor: SerialDescriptor get() = SelectType.descriptor
}

class AnimationTargetSerializer : ValueEnumSerializer<AnimationTarget>(AnimationTarget::values, { it.value }) {
    override val descriptor: SerialDescriptor get() = AnimationTarget.descriptor
}

class DaldeLiaTypeSerializer : ValueEnumSerializer<DaldeLiaType2>(DaldeLiaType2::values, { it.value }) {
    override val descriptor: SerialDescriptor get() = DaldeLiaType2.descriptor
}
