/*
 * Holds one shared ValueEncoder instance and, during class initialization, builds a single
 * FieldTag descriptor numbered 1 with the default encoding.
 */
package app.amani.helpers;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import support.Descriptors;

public final class TypeRegistrarOne implements ValueEncoder {
    public static final TypeRegistrarOne INSTANCE = new TypeRegistrarOne();

    // Builds the descriptor of the single tag
    static {
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        Descriptors.checkValue(value);
        // This cast throws ClassCastException unless the context is an EncoderContext.
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
