/*
 * Reads and writes ProductListLayer as a structure of eleven optional fields: colours, a button
 * text, visibility flags and a product list. The descriptor fixes the field names and their
 * indices 0 to 10. childSerializers, serialize and deserialize all use those same indices, and
 * every element call must sit between beginStructure and endStructure. Writing skips fields that
 * equal their compared value. Reading records which fields appeared in a bit mask that is handed
 * to the ProductListLayer constructor.
 */
package app.dorralix

import android.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ProductListLayerSerializer : GeneratedSerializer<ProductListLayer> {

    /**
     * The true flag marks each element optional, so input that lacks any key still decodes; the
     * order of the element calls gives each name its index.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.fentavio.peltedor.data.PeltedorProductListLayer") {
        element("bg_color", ColorWrapper.defaultInstance.nullable.descriptor, isOptional = true)
        element("border_color", ColorWrapper.defaultInstance.nullable.descriptor, isOptional = true)
        element("text_color", ColorWrapper.defaultInstance.nullable.descriptor, isOptional = true)
        element("button_bg_color", ColorWrapper.defaultInstance.nullable.descriptor, isOptional = true)
        element("button_text_color", ColorWrapper.defaultInstance.nullable.descriptor, isOptional = true)
        element("old_price_color", ColorWrapper.defaultInstance.nullable.descriptor, isOptional = true)
        element("c_b_text", String.serializer().nullable.descriptor, isOptional = true)
        element("is_title_visible", Boolean.serializer().nullable.descriptor, isOptional = true)
        element("s_products", ListSerializer(ProductItemSerializer).nullable.descriptor, isOptional = true)
        element("is_s_price_visible", Boolean.serializer().nullable.descriptor, isOptional = true)
        element("is_price_visible", Boolean.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * Entry i must be the serializer of element i; every one is nullable, so an explicit null in
     * the input is accepted for any field.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // The same serializer handles all six colour elements in serialize and deserialize.
        val colorWrapperSerializer = ColorWrapper.defaultInstance
        return arrayOf(
            colorWrapperSerializer.nullable,
            colorWrapperSerializer.nullable,
            colorWrapperSerializer.nullable,
            colorWrapperSerializer.nullable,
            colorWrapperSerializer.nullable,
            colorWrapperSerializer.nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
            ListSerializer(ProductItemSerializer).nullable,
            Boolean.serializer().nullable,
            Boolean.serializer().nullable
        )
    }

    override fun serialize(encoder: Encoder, value: ProductListLayer) {
        with(encoder.beginStructure(descriptor)) {
            // A field is written only when the format asks for defaults or its value differs from
            // the compared value, which is null for elements 0, 1, 2, 5 and 8.
            if (shouldEncodeElementDefault(descriptor, 0) || value.bgColor != null) encodeNullableSerializableElement(
                descriptor, 0, ColorWrapper.defaultInstance, value.bgColor)
            if (shouldEncodeElementDefault(descriptor, 1) || value.borderColor != null) encodeNullableSerializableElement(
                descriptor, 1, ColorWrapper.defaultInstance, value.borderColor)
            if (shouldEncodeElementDefault( descriptor, 2) || value.textColor != null) encodeNullableSerializableElement(
                descriptor, 2, ColorWrapper.defaultInstance, value.textColor)
            // The button colours are compared with black and white, so a black button background
            // is left out unless defaults are encoded.
            if (shouldEncodeElementDefault( descriptor, 3) || value.buttonBgColor != ColorWrapper(Color.BLACK)) encodeNullableSerializableElement(
                descriptor, 3, ColorWrapper.defaultInstance, value.buttonBgColor)
            if (shouldEncodeElementDefault( descriptor, 4) || value.buttonTextColor != ColorWrapper(Color.WHITE)) encodeNullableSerializableElement(
                descriptor, 4, ColorWrapper.defaultInstance, value.buttonTextColor)
            if (shouldEncodeElementDefault(descriptor, 5) || value.oldPriceColor != null) encodeNullableSerializableElement(
                descriptor, 5, ColorWrapper.defaultInstance, value.oldPriceColor)
            // An empty cBText is skipped, and the flags below are written only when they are false
            // or null.
            if (shouldEncodeElementDefault(descriptor, 6) || value.cBText != "") encodeNullableSerializableElement(
                descriptor, 6, String.serializer(), value.cBText)
            if (shouldEncodeElementDefault(descriptor, 7) || value.isTitleVisible != true) encodeNullableSerializableElement(
                descriptor, 7, Boolean.serializer(), value.isTitleVisible)
            if (shouldEncodeElementDefault( descriptor, 8) || value.sProducts != null) encodeNullableSerializableElement(
                descriptor, 8, ListSerializer(ProductItemSerializer), value.sProducts)
            if (shouldEncodeElementDefault( descriptor, 9) || value.isSPriceVisible != true) encodeNullableSerializableElement(
                descriptor, 9, Boolean.serializer(), value.isSPriceVisible)
            if (shouldEncodeElementDefault( descriptor, 10) || value.isPriceVisible != true) encodeNullableSerializableElement(
                descriptor, 10, Boolean.serializer(), value.isPriceVisible)
            // endStructure must come last, after every element has been written.
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): ProductListLayer {
        // Elements may arrive in any order; the loop keeps asking for the next index until -1
        // signals the end.
        val composite = decoder.beginStructure(descriptor)
        // Bit i is set when element i is read: input with only bg_color and is_price_visible gives
        // 0x1 or 0x400 = 0x401.
        var bitMask = 0
        var bgColor: ColorWrapper? = null
        var borderColor: ColorWrapper? = null
        var textColor: ColorWrapper? = null
        var buttonBgColor: ColorWrapper? = null
        var buttonTextColor: ColorWrapper? = null
        var lPTextColor: ColorWrapper? = null
        var cBText: String? = null
        var isTitleVisible: Boolean? = null
        var sProducts: List<ProductItem>? = null
        var isSPriceVisible: Boolean? = null
        var isPriceVisible: Boolean? = null
        var flag = true
        while (flag) {
            // An index outside 0 to 10 ends decoding with UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    // The value held so far is passed as the previous value, which the decoder may
                    // use if the same key appears twice.
                    bgColor = composite.decodeNullableSerializableElement(
                        descriptor, 0, ColorWrapper.defaultInstance, bgColor)
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    borderColor = composite.decodeNullableSerializableElement(
                        descriptor, 1, ColorWrapper.defaultInstance, borderColor)
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    textColor = composite.decodeNullableSerializableElement(
                        descriptor, 2, ColorWrapper.defaultInstance, textColor)
                    bitMask = bitMask or 0x4
                }
                3 -> {
                    buttonBgColor = composite.decodeNullableSerializableElement(
                        descriptor, 3, ColorWrapper.defaultInstance, buttonBgColor)
                    bitMask = bitMask or 0x8
                }
                4 -> {
                    buttonTextColor = composite.decodeNullableSerializableElement(
                        descriptor, 4, ColorWrapper.defaultInstance, buttonTextColor)
                    bitMask = bitMask or 0x10
                }
                5 -> {
                    // Element 5, old_price_color, is kept in lPTextColor and handed over as
                    // oldPriceColor.
                    lPTextColor = composite.decodeNullableSerializableElement(
                        descriptor, 5, ColorWrapper.defaultInstance, lPTextColor)
                    bitMask = bitMask or 0x20
                }
                6 -> {
                    cBText = composite.decodeNullableSerializableElement(
                        descriptor, 6, String.serializer(), cBText)
                    bitMask = bitMask or 0x40
                }
                7 -> {
                    isTitleVisible = composite.decodeNullableSerializableElement(
                        descriptor, 7, Boolean.serializer(), isTitleVisible)
                    bitMask = bitMask or 0x80
                }
                8 -> {
                    sProducts = composite.decodeNullableSerializableElement(
                        descriptor, 8, ListSerializer(ProductItemSerializer), sProducts)
                    // The whole list is read through ProductItemSerializer; an explicit null
                    // leaves sProducts null but still sets bit 0x100.
                    bitMask = bitMask or 0x100
                }
                9 -> {
                    isSPriceVisible = composite.decodeNullableSerializableElement(
                        descriptor, 9, Boolean.serializer(), isSPriceVisible)
                    bitMask = bitMask or 0x200
                }
                10 -> {
                    isPriceVisible = composite.decodeNullableSerializableElement(
                        descriptor, 10, Boolean.serializer(), isPriceVisible)
                    bitMask = bitMask or 0x400
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // seen1 carries the mask, so the constructor can tell a field that was absent from one
        // that was read as null, since both leave the local at null.
        return ProductListLayer(
            seen1 = bitMask,
            bgColor = bgColor,
            borderColor = borderColor,
            textColor = textColor,
            buttonBgColor = buttonBgColor,
            buttonTextColor = buttonTextColor,
            oldPriceColor = lPTextColor,
            cBText = cBText,
            isTitleVisible = isTitleVisible,
            sProducts = sProducts,
            isSPriceVisible = isSPriceVisible,
            isPriceVisible = isPriceVisible,
        )
    }
}
