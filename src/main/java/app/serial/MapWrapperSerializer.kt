/*
 * Serializes JsonContent as a JSON object by running a String-keyed map serializer whose values
 * go through JsonElement's serializer, then wraps the decoded map back into JsonContent. Both
 * directions first assert that the encoder or decoder is JSON-backed, so this serializer only works
 * with a JSON format.
 */
package app.serial

import app.core.JsonHelper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

object MapWrapperSerializer : KSerializer<JsonContent> {

    override val descriptor: SerialDescriptor =
        JsonContent.serializer().descriptor

    override fun serialize(encoder: Encoder, value: JsonContent) {
        JsonHelper.assertJsonEncoder(encoder)
        MapSerializer(String.serializer(), JsonElement.serializer())
            .serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): JsonContent {
        JsonHelper.assertJsonDecoder(decoder)
        val content = MapSerializer(String.serializer(), JsonElement.serializer())
            .deserialize(decoder)
        return JsonContent(content)
    }
}
