/*
 * Encoder singleton whose class initializer builds descriptors for fields 1 and 2 with the default
 * integer encoding.
 */
package app.amani.helpers;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

import support.Descriptors;

public final class ClientInfoEncoder implements ObjectEncoder {

    public static final ClientInfoEncoder INSTANCE;

    public ClientInfoEncoder() {
        super();
    }

    static {
        INSTANCE = new ClientInfoEncoder();
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(1, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(2, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(final Object object, final Object output) {
        // The object must be present; the output is then used as an ObjectEncoderContext.
        Descriptors.checkValue(object);
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        throw null;
    }
}
