/*
 * Converts InternalMetaData to and from any kotlinx.serialization format by hand, in the shape the
 * plugin generates. The descriptor fixes four optional elements, and their indices 0 to 3 are
 * shared by childSerializers, deserialize and serialize, so reordering one without the others
 * mixes up fields. Decoding accepts elements in any order and leaves absent ones null. Encoding
 * writes only non-null fields unless the format asks for defaults.
 */
package app.dispatch2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object InternalMetaDataSerializer : GeneratedSerializer<InternalMetaData> {
    /**
     * The serial name is a fixed qualified string, not this package's, so renaming the Kotlin
     * class does not change what formats see.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.fentavio.peltedor.data.managers.processing.InternalMetaData") {
        // Passing true marks each element optional, so a missing key decodes as null instead of
        // failing.
        element("eTag", String.serializer().nullable.descriptor, isOptional = true)
        element("cacheEndTs", Long.serializer().nullable.descriptor, isOptional = true)
        element("cacheHash", String.serializer().nullable.descriptor, isOptional = true)
        element("sdkVersion", String.serializer().nullable.descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the element indices: eTag, cacheEndTs, cacheHash, sdkVersion.
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer.nullable,
            Long.serializer().nullable,
            stringSerializer.nullable,
            stringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): InternalMetaData {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var dec: String? = null
        var cacheEndTs: Long? = null
        var cacheHash: String? = null
        var sdkVersion: String? = null
        var cont = true
        // Loops until the decoder returns -1 (CompositeDecoder.DECODE_DONE); any index above 3
        // throws UnknownFieldException.
        while (cont) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> {
                    cont = false
                }

                0 -> {
                    // The current value is passed as previousValue, so if a key is repeated the
                    // later value wins.
                    dec = composite.decodeNullableSerializableElement(desc, 0, String.serializer(), dec) as String?
                }

                1 -> {
                    cacheEndTs = composite.decodeNullableSerializableElement(desc, 1, Long.serializer(), cacheEndTs) as Long?
                }

                2 -> {
                    cacheHash = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), cacheHash) as String?
                }

                3 -> {
                    sdkVersion = composite.decodeNullableSerializableElement(desc, 3, String.serializer(), sdkVersion) as String?
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(desc)
        // The arguments follow the primary constructor's order, with cacheEndTs second.
        return InternalMetaData(dec, cacheEndTs, cacheHash, sdkVersion)
    }

    override fun serialize(encoder: Encoder, value: InternalMetaData) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // A null field is written only when shouldEncodeElementDefault allows it; a skipped field
        // decodes back to null because every element is optional.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.eTag != null) composite.encodeNullableSerializableElement(desc, 0, String.serializer(), value.eTag)
        if (composite.shouldEncodeElementDefault(desc, 1) || value.cacheEndTs != null) composite.encodeNullableSerializableElement(desc, 1, Long.serializer(), value.cacheEndTs)
        if (composite.shouldEncodeElementDefault(desc, 2) || value.cacheHash != null) composite.encodeNullableSerializableElement(desc, 2, String.serializer(), value.cacheHash)
        if (composite.shouldEncodeElementDefault(desc, 3) || value.sdkVersion != null) composite.encodeNullableSerializableElement(desc, 3, String.serializer(), value.sdkVersion)
        composite.endStructure(desc)
    }
}
