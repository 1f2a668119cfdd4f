/*
 * Encoder singleton with one field descriptor, field 1 with the default integer encoding, built
 * when the class initializes.
 */
package app.amani.helpers;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

import support.Descriptors;

public final class ConfigEncoder implements ObjectEncoder {

    public static final ConfigEncoder INSTANCE;

    public ConfigEncoder() {
        super();
    }

    static {
        INSTANCE = new ConfigEncoder();
        Descriptors.build(Descriptors.withProperty(Protobuf.class, new FieldTagValue(1, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(final Object config, final Object output) {
        // Rejects a missing config before casting the output.
        Descriptors.checkValue(config);
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        throw null;
    }
}
