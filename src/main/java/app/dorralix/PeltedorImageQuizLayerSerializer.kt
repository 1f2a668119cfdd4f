/*
 * Converts an image quiz layer to and from a structure of 19 named elements through the
 * kotlinx.serialization encoder and decoder APIs. The descriptor fixes each element's name and
 * index, and childSerializers, serialize and deserialize must all use those same indices for the
 * same types. Serializing writes the base fields through StoryBase.writeSelf, then the image list,
 * which is always written, then each other element only when it differs from its default or the
 * format asks for defaults. Deserializing loops over element indices, fills locals that start at
 * the class defaults, records which indices arrived in a bit mask, and rejects input without the
 * image list.
 */
package app.dorralix

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PeltedorImageQuizLayerSerializer : GeneratedSerializer<PeltedorImageQuizLayer> {

    /**
     * Only element 0 is added with isOptional false, so the image list is the one element the
     * decoder demands. The count 19 is the number of element calls.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.fentavio.peltedor.data.PeltedorImageQuizLayer") {
            // Indices follow call order: this element is 0, the title is 1, and options at the end
            // is 18.
            element("q_o_images", ListSerializer(String.serializer()).descriptor, isOptional = false)
            element("q_title", String.serializer().nullable.descriptor, isOptional = true)
            element("q_o_texts", ListSerializer(String.serializer()).nullable.descriptor, isOptional = true)
            element("q_alt_texts", ListSerializer(String.serializer()).nullable.descriptor, isOptional = true)
            element("q_answer", Int.serializer().nullable.descriptor, isOptional = true)
            element("q_o_votes", ListSerializer(Int.serializer()).nullable.descriptor, isOptional = true)
            element("q_bg_color", ColorWrapper.defaultInstance.nullable.descriptor, isOptional = true)
            element("q_title_color", ColorWrapper.defaultInstance.nullable.descriptor, isOptional = true)
            element("q_title_bg_color", ColorWrapper.defaultInstance.nullable.descriptor, isOptional = true)
            element("c_o_b_color", ColorWrapper.defaultInstance.nullable.descriptor, isOptional = true)
            element("w_o_i_b_color", ColorWrapper.defaultInstance.nullable.descriptor, isOptional = true)
            element("p_b_border_color", ColorWrapper.defaultInstance.nullable.descriptor, isOptional = true)
            element("p_b_s_b_color", ColorWrapper.defaultInstance.nullable.descriptor, isOptional = true)
            element("i_q_b_color", ColorWrapper.defaultInstance.nullable.descriptor, isOptional = true)
            element("is_bold", Boolean.serializer().descriptor, isOptional = true)
            element("is_italic", Boolean.serializer().descriptor, isOptional = true)
            element("is_result", Boolean.serializer().descriptor, isOptional = true)
            element("r_p_v", Boolean.serializer().nullable.descriptor, isOptional = true)
            element("options", ListSerializer(String.serializer()).descriptor, isOptional = true)
        }

    /**
     * Serializers listed in descriptor index order. Position i must match the serializer used at
     * index i in serialize and deserialize; for example, positions 14 to 16 are non-null Booleans
     * for the three flags, and only 17 is a nullable Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ListSerializer(String.serializer()),
        String.serializer().nullable,
        ListSerializer(String.serializer()).nullable,
        ListSerializer(String.serializer()).nullable,
        Int.serializer().nullable,
        ListSerializer(Int.serializer()).nullable,
        ColorWrapper.defaultInstance.nullable,
        ColorWrapper.defaultInstance.nullable,
        ColorWrapper.defaultInstance.nullable,
        ColorWrapper.defaultInstance.nullable,
        ColorWrapper.defaultInstance.nullable,
        ColorWrapper.defaultInstance.nullable,
        ColorWrapper.defaultInstance.nullable,
        ColorWrapper.defaultInstance.nullable,
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer().nullable,
        ListSerializer(String.serializer()))

    override fun serialize(encoder: Encoder, value: PeltedorImageQuizLayer) {
        // Every element below is written into this one structure and closed by endStructure, so no
        // early return may skip that call.
        val output = encoder.beginStructure(descriptor)
        // Base class fields go first, into the same structure and with the same descriptor, before
        // any element of this class.
        StoryBase.writeSelf(value, output, descriptor)
        // Written unconditionally because it has no default and decoding fails without it.
        output.encodeSerializableElement(descriptor, 0, ListSerializer(String.serializer()), value.imageUrlList)

        // Each optional element follows the same rule: write it when the format requests defaults
        // or when the value differs from the constructor default. The title's default is the empty
        // string, so a null title is written as an explicit null, while an empty title is skipped.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.quizTitle != "") {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.quizTitle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.optionTextList != null) {
            output.encodeNullableSerializableElement(descriptor, 2, ListSerializer(String.serializer()), value.optionTextList)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.altTextList != null) {
            output.encodeNullableSerializableElement(descriptor, 3, ListSerializer(String.serializer()), value.altTextList)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.quizAnswer != null) {
            output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.quizAnswer)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.quizOptionVoteCounts != null) {
            output.encodeNullableSerializableElement(descriptor, 5, ListSerializer(Int.serializer()), value.quizOptionVoteCounts)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.quizBgColor != null) {
            output.encodeNullableSerializableElement(descriptor, 6, ColorWrapper.defaultInstance, value.quizBgColor)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.quizTitleColor != null) {
            output.encodeNullableSerializableElement(descriptor, 7, ColorWrapper.defaultInstance, value.quizTitleColor)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.quizTitleBgColor != null) {
            output.encodeNullableSerializableElement(descriptor, 8, ColorWrapper.defaultInstance, value.quizTitleBgColor)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.correctOptionBorderColor != null) {
            output.encodeNullableSerializableElement(descriptor, 9, ColorWrapper.defaultInstance, value.correctOptionBorderColor)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.wrongOptionBorderColor != null) {
            output.encodeNullableSerializableElement(descriptor, 10, ColorWrapper.defaultInstance, value.wrongOptionBorderColor)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.pollBarBorderColor != null) {
            output.encodeNullableSerializableElement(descriptor, 11, ColorWrapper.defaultInstance, value.pollBarBorderColor)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.pollBarSelectionBorderColor != null) {
            output.encodeNullableSerializableElement(descriptor, 12, ColorWrapper.defaultInstance, value.pollBarSelectionBorderColor)
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.imageQuizBorderColor != null) {
            output.encodeNullableSerializableElement(descriptor, 13, ColorWrapper.defaultInstance, value.imageQuizBorderColor)
        }
        // The bold default is true, so this test is inverted: false is written, and true is
        // skipped unless defaults are requested. Italic and result default to false, so they are
        // written only when true.
        if (output.shouldEncodeElementDefault(descriptor, 14) || !value.isBold) {
            output.encodeBooleanElement(descriptor, 14, value.isBold)
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.isItalic) {
            output.encodeBooleanElement(descriptor, 15, value.isItalic)
        }

        if (output.shouldEncodeElementDefault(descriptor, 16) || value.isResult) {
            output.encodeBooleanElement(descriptor, 16, value.isResult)
        }

        // The raw nullable flag is written, not isPercentVisible(), so a null stays null after a
        // round trip and the derived value is worked out again on the other side.
        if (output.shouldEncodeElementDefault(descriptor, 17) || value._percentVisible != null) {
            output.encodeNullableSerializableElement(descriptor, 17, Boolean.serializer(), value._percentVisible)
        }

        // The options default is recomputed with the same rule the class uses: the option texts
        // when non-empty, else the image list. Example: texts [] and images [a, b] give [a, b], so
        // options equal to [a, b] is not written.
        val defaultOptions = value.optionTextList?.takeIf { it.isNotEmpty() } ?: value.imageUrlList
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.options != defaultOptions) {
            output.encodeSerializableElement(descriptor, 18, ListSerializer(String.serializer()), value.options)
        }

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PeltedorImageQuizLayer {
        val input = decoder.beginStructure(descriptor)
        // Bit mask of the elements read, used to detect a missing image list.
        var seen = 0
        // Locals start at the constructor defaults, so an element absent from the input ends up
        // with the class default; a default changed in the class needs the same change here.
        // imageUrlList stays null unless element 0 is read.
        var imageUrlList: List<String>? = null
        var quizTitle: String? = ""
        var optionTextList: List<String>? = null
        var altTextList: List<String>? = null
        var quizAnswer: Int? = null
        var quizOptionVoteCounts: List<Int>? = null
        var quizBgColor: ColorWrapper? = null
        var quizTitleColor: ColorWrapper? = null
        var quizTitleBgColor: ColorWrapper? = null
        var correctOptionBorderColor: ColorWrapper? = null
        var wrongOptionBorderColor: ColorWrapper? = null
        var pollBarBorderColor: ColorWrapper? = null
        var pollBarSelectionBorderColor: ColorWrapper? = null
        var imageQuizBorderColor: ColorWrapper? = null
        var isBold = true
        var isItalic = false
        var isResult = false
        var percentVisible: Boolean? = null
        // Null here means not read, so after decoding the class can keep the value it derives for
        // itself.
        var options: List<String>? = null

        var reading = true
        while (reading) {
            // Returns the next element's index in the order the input holds it, or -1 when the
            // structure ends; any other index, including other negative codes, reaches the else
            // branch and throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    imageUrlList = input.decodeSerializableElement(descriptor, 0, ListSerializer(String.serializer()), imageUrlList)
                    // Index i sets bit 1 shl i. For example, index 5 sets 32 and index 18 sets
                    // 0x40000. Only bit 0 is tested afterwards. A repeated element overwrites its
                    // local and sets the same bit again.
                    seen = seen or 1
                }

                1 -> {
                    quizTitle = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), quizTitle)
                    seen = seen or 2
                }

                2 -> {
                    optionTextList = input.decodeNullableSerializableElement(descriptor, 2, ListSerializer(String.serializer()), optionTextList)
                    seen = seen or 4
                }

                3 -> {
                    altTextList = input.decodeNullableSerializableElement(descriptor, 3, ListSerializer(String.serializer()), altTextList)
                    seen = seen or 8
                }

                4 -> {
                    quizAnswer = input.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), quizAnswer)
                    seen = seen or 16
                }

                5 -> {
                    quizOptionVoteCounts = input.decodeNullableSerializableElement(descriptor, 5, ListSerializer(Int.serializer()), quizOptionVoteCounts)
                    seen = seen or 32
                }

                6 -> {
                    quizBgColor = input.decodeNullableSerializableElement(descriptor, 6, ColorWrapper.defaultInstance, quizBgColor)
                    seen = seen or 64
                }

                7 -> {
                    quizTitleColor = input.decodeNullableSerializableElement(descriptor, 7, ColorWrapper.defaultInstance, quizTitleColor)
                    seen = seen or 128
                }

                8 -> {
                    quizTitleBgColor = input.decodeNullableSerializableElement(descriptor, 8, ColorWrapper.defaultInstance, quizTitleBgColor)
                    seen = seen or 256
                }

                9 -> {
                    correctOptionBorderColor = input.decodeNullableSerializableElement(descriptor, 9, ColorWrapper.defaultInstance, correctOptionBorderColor)
                    seen = seen or 512
                }

                10 -> {
                    wrongOptionBorderColor = input.decodeNullableSerializableElement(descriptor, 10, ColorWrapper.defaultInstance, wrongOptionBorderColor)
                    seen = seen or 1024
                }

                11 -> {
                    pollBarBorderColor = input.decodeNullableSerializableElement(descriptor, 11, ColorWrapper.defaultInstance, pollBarBorderColor)
                    seen = seen or 2048
                }

                12 -> {
                    pollBarSelectionBorderColor = input.decodeNullableSerializableElement(descriptor, 12, ColorWrapper.defaultInstance, pollBarSelectionBorderColor)
                    seen = seen or 4096
                }

                13 -> {
                    imageQuizBorderColor = input.decodeNullableSerializableElement(descriptor, 13, ColorWrapper.defaultInstance, imageQuizBorderColor)
                    seen = seen or 8192
                }

                14 -> {
                    // The three flags are non-null, so they are read as primitive booleans with no
                    // previous value passed in.
                    isBold = input.decodeBooleanElement(descriptor, 14)
                    seen = seen or 16384
                }

                15 -> {
                    isItalic = input.decodeBooleanElement(descriptor, 15)
                    seen = seen or 32768
                }

                16 -> {
                    isResult = input.decodeBooleanElement(descriptor, 16)
                    seen = seen or 65536
                }

                17 -> {
                    percentVisible = input.decodeNullableSerializableElement(descriptor, 17, Boolean.serializer(), percentVisible)
                    seen = seen or 131072
                }

                18 -> {
                    options = input.decodeSerializableElement(descriptor, 18, ListSerializer(String.serializer()), options)
                    seen = seen or 0x40000
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        // The structure is closed before validation, so a missing image list is reported only
        // after this object's input has been consumed.
        input.endStructure(descriptor)

        // Bit 0 marks the image list. If it is unset, throwMissingFieldException gets the mask,
        // the required-bit value 1 and the descriptor, from which it names the missing element.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        // The check above ensures imageUrlList is non-null, which the cast relies on. options is
        // applied after construction: a decoded list replaces the derived default, and when it is
        // absent the constructor's own derivation stands.
        return PeltedorImageQuizLayer(
            imageUrlList as List<String>,
            quizTitle,
            optionTextList,
            altTextList,
            quizAnswer,
            quizOptionVoteCounts,
            quizBgColor,
            quizTitleColor,
            quizTitleBgColor,
            correctOptionBorderColor,
            wrongOptionBorderColor,
            pollBarBorderColor,
            pollBarSelectionBorderColor,
            imageQuizBorderColor,
            isBold,
            isItalic,
            isResult,
            percentVisible
        ).also { layer ->
            if (options != null) {
                // This assignment depends on the property's internal setter, which this object can
                // reach because it is in the same module.
                layer.options = options
            }
        }
    }
}
