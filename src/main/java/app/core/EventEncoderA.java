/*
 * Holds one shared ObjectEncoder for a five-field message. When the class loads, the static block
 * builds one property descriptor for each field tag from 1 through 5, all with default integer
 * encoding. The encode method passes its first argument to Descriptors.checkValue before casting
 * the second argument to an encoding context.
 */
package app.core;

import app.amani.helpers.FieldTagValue;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

import support.Descriptors;

public final class EventEncoderA implements ObjectEncoder {
    /**
     * Callers reuse this single instance, since the class has no instance fields.
     */
    public static final EventEncoderA instance = new EventEncoderA();

    static {
        // Each call pairs the Protobuf annotation type with a FieldTagValue holding a tag number
        // and default integer encoding.
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(1, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(2, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(3, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(4, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(5, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Descriptors.checkValue(obj);
        ObjectEncoderContext encoder = (ObjectEncoderContext) obj2;
        // Never expected to be reached; fails immediately.
        throw null;
    }
}
