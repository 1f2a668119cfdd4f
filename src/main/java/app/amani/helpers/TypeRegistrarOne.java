/*
 * Holds one shared ObjectEncoder instance and, during class initialization, builds a single
 * Protobuf descriptor numbered 1 with the default encoding.
 */
package app.amani.helpers;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;
import support.Descriptors;

public final class TypeRegistrarOne implements ObjectEncoder {
    public static final TypeRegistrarOne INSTANCE = new TypeRegistrarOne();

    // Builds the descriptor of the single tag
    static {
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(1, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        Descriptors.checkValue(value);
        // This cast throws ClassCastException unless the context is an ObjectEncoderContext.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
