/*
 * Encoder singleton with one field descriptor, field 1 with the default integer encoding, built
 * when the class initializes.
 */
package app.amani.helpers;

public final class ConfigEncoder implements encoders.ObjectEncoder {

    public static final ConfigEncoder INSTANCE;

    public ConfigEncoder() {
        super();
    }

    static {
        INSTANCE = new ConfigEncoder();
        shared.Descriptors.build(shared.Descriptors.describe(ProtoField.class, new ProtoFieldValue(1, ProtoIntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(final Object config, final Object output) {
        // Rejects a missing config before casting the output.
        shared.Descriptors.requirePresent(config);
        encoders.EncoderContext context = (encoders.EncoderContext) output;
        throw null;
    }
}
