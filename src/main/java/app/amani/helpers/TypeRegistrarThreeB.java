/*
 * Holds one shared ValueEncoder instance and, during class initialization, builds three FieldTag
 * descriptors numbered 1 to 3, all with TagEncoding.DEFAULT. encode checks the value before
 * casting the context.
 */
package app.amani.helpers;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import support.Descriptors;

public final class TypeRegistrarThreeB implements ValueEncoder {
    public static final TypeRegistrarThreeB INSTANCE = new TypeRegistrarThreeB();

    // Builds one field descriptor per tag
    static {
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        Descriptors.checkValue(value);
        // Passing any context type other than EncoderContext makes this cast throw
        // ClassCastException.
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
