/*
 * Holds one shared ValueEncoder instance. When the class is first initialized, it builds twelve
 * FieldTag descriptors numbered 1 to 12 without gaps, each with TagEncoding.DEFAULT. encode passes
 * the value to Descriptors.checkValue and only then casts the context.
 */
package app.amani.helpers;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import support.Descriptors;

public final class TypeRegistrarTwelve implements ValueEncoder {
    /**
     * Static initializers run in textual order, so this instance is constructed before the
     * descriptor block below runs.
     */
    public static final TypeRegistrarTwelve INSTANCE = new TypeRegistrarTwelve();

    // Builds one field descriptor per tag
    static {
        // Each call wraps FieldTag with a FieldTagValue that holds the tag number and the default
        // encoding; one line is written per tag, from 1 upward.
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(5, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(6, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(7, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(8, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(9, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(10, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(11, TagEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(FieldTag.class, new FieldTagValue(12, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // The value goes through Descriptors.checkValue before the context is touched.
        Descriptors.checkValue(value);
        // A context of any type other than EncoderContext makes this cast throw
        // ClassCastException.
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
