/*
 * Holds one shared ValueEncoder instance and, during class initialization, builds four FieldTag
 * descriptors numbered 1 to 4 with the default tag encoding. encode checks the value through
 * Descriptors before it touches the context.
 */
package app.amani.helpers;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import support.Descriptors;

public final class TypeRegistrarFour implements ValueEncoder {
    /**
     * This instance is created before the static block runs, because statics initialize in textual
     * order.
     */
    public static final TypeRegistrarFour INSTANCE = new TypeRegistrarFour();

    // Builds one field descriptor per tag
    static {
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        Descriptors.checkValue(value);
        // A context that is not an EncoderContext fails this cast.
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
