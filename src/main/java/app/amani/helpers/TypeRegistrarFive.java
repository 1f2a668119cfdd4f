/*
 * Holds one shared ObjectEncoder instance and, during class initialization, builds five Protobuf
 * descriptors numbered 1 to 5, all with the default encoding. encode hands the value to
 * Descriptors.checkValue before it uses the context.
 */
package app.amani.helpers;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import support.Descriptors;

public final class TypeRegistrarFive implements ObjectEncoder {
    /**
     * Statics initialize in textual order, so this instance is created before the descriptors are
     * built.
     */
    public static final TypeRegistrarFive INSTANCE = new TypeRegistrarFive();

    // Builds one field descriptor per tag
    static {
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(1, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(2, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(3, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(4, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(5, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        Descriptors.checkValue(value);
        // This cast throws ClassCastException for any context that is not an ObjectEncoderContext.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
