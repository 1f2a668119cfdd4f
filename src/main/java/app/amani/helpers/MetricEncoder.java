/*
 * Encoder singleton for four fields. Its class initializer creates the instance, then builds
 * descriptors for fields 1 through 4 with the default integer encoding.
 */
package app.amani.helpers;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

import support.Descriptors;

public final class MetricEncoder implements ObjectEncoder {
    public static final MetricEncoder INSTANCE;

    public MetricEncoder() {
        super();
    }

    static {
        // INSTANCE is assigned first in the same static block, so it is already set when the
        // descriptor calls run.
        INSTANCE = new MetricEncoder();
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(1, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(2, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(3, Protobuf.IntEncoding.DEFAULT)));
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(4, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(final Object metric, final Object output) {
        // The metric must be present before output is treated as an ObjectEncoderContext.
        Descriptors.checkValue(metric);
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        throw null;
    }
}
