/*
 * Encoder singleton whose class initializer builds descriptors for fields 1, 2 and 3, all using
 * the default integer encoding.
 */
package app.amani.helpers;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

import support.Descriptors;

public final class EventEncoder implements ObjectEncoder {

    public static final EventEncoder INSTANCE = new EventEncoder();

    static {
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(1, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(2, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(3, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object event, Object output) {
        // A missing event is rejected before the output is cast to an ObjectEncoderContext.
        Descriptors.checkValue(event);
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        throw null;
    }
}
