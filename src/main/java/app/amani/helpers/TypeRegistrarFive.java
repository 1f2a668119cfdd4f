/*
 * Holds one shared ValueEncoder instance and, during class initialization, builds five FieldTag
 * descriptors numbered 1 to 5, all with TagEncoding.DEFAULT. encode hands the value to
 * Descriptors.checkValue before it uses the context.
 */
package app.amani.helpers;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import support.Descriptors;

public final class TypeRegistrarFive implements ValueEncoder {
    /**
     * Statics initialize in textual order, so this instance is created before the descriptors are
     * built.
     */
    public static final TypeRegistrarFive INSTANCE = new TypeRegistrarFive();

    // Builds one field descriptor per tag
    static {
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(5, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        Descriptors.checkValue(value);
        // This cast throws ClassCastException for any context that is not an EncoderContext.
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
