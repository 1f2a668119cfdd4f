/*
 * Holds one shared ValueEncoder instance. When the class is first initialized, it builds six
 * FieldTag descriptors numbered 1 to 6, each with TagEncoding.DEFAULT. encode passes the value to
 * Descriptors.checkValue before it looks at the context.
 */
package app.amani.helpers;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import support.Descriptors;

public final class TypeRegistrarSix implements ValueEncoder {
    /**
     * Java runs static initializers in textual order, so this instance exists before the
     * descriptor block below runs.
     */
    public static final TypeRegistrarSix INSTANCE = new TypeRegistrarSix();

    // Builds one field descriptor per tag
    static {
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(5, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(6, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        Descriptors.checkValue(value);
        // A context that is not an EncoderContext makes this cast throw ClassCastException.
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
