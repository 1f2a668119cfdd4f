/*
 * Holds one shared ObjectEncoder instance. During class initialization it builds seven Protobuf
 * descriptors, numbered 1 through 7 in order and each with the default encoding. encode hands the
 * value to Descriptors.checkValue before it uses the context.
 */
package app.amani.helpers;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import support.Descriptors;

public final class TypeRegistrarSevenB implements ObjectEncoder {
    /**
     * Java initializes statics in the order written, so this instance exists before any descriptor
     * is built.
     */
    public static final TypeRegistrarSevenB INSTANCE = new TypeRegistrarSevenB();

    // Builds one field descriptor per tag
    static {
        // Each FieldTagValue pairs a tag number with the default encoding.
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(1, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(2, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(3, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(4, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(5, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(6, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(7, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        Descriptors.checkValue(value);
        // A context that is not an ObjectEncoderContext makes this cast throw ClassCastException.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
