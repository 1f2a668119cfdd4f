/*
 * Holds one shared ObjectEncoder instance and, during class initialization, builds four Protobuf
 * descriptors numbered 1 to 4 with the default tag encoding. encode checks the value through
 * Descriptors before it touches the context.
 */
package app.amani.helpers;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import support.Descriptors;

public final class TypeRegistrarFour implements ObjectEncoder {
    /**
     * This instance is created before the static block runs, because statics initialize in textual
     * order.
     */
    public static final TypeRegistrarFour INSTANCE = new TypeRegistrarFour();

    // Builds one field descriptor per tag
    static {
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(1, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(2, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(3, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(4, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        Descriptors.checkValue(value);
        // A context that is not an ObjectEncoderContext fails this cast.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
