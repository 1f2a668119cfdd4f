/*
 * Holds one shared ValueEncoder instance. During class initialization it builds seven FieldTag
 * descriptors, numbered 1 through 7 without gaps and each with TagEncoding.DEFAULT. encode hands
 * the value to Descriptors.checkValue before it uses the context.
 */
package app.amani.helpers;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import support.Descriptors;

public final class TypeRegistrarSeven implements ValueEncoder {
    /**
     * This field initializer runs before the static block, because statics are initialized in the
     * order they are written.
     */
    public static final TypeRegistrarSeven INSTANCE = new TypeRegistrarSeven();

    // Builds one field descriptor per tag
    static {
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(5, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(6, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(7, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        Descriptors.checkValue(value);
        // A context of any type but EncoderContext makes this cast throw ClassCastException.
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
