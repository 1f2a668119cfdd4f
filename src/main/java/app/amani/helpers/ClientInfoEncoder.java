/*
 * Encoder singleton whose class initializer builds descriptors for fields 1 and 2 with the default
 * integer encoding.
 */
package app.amani.helpers;

public final class ClientInfoEncoder implements encoders.ObjectEncoder {

    public static final ClientInfoEncoder INSTANCE;

    public ClientInfoEncoder() {
        super();
    }

    static {
        INSTANCE = new ClientInfoEncoder();
        shared.Descriptors.build(shared.Descriptors.describe(ProtoField.class, new ProtoFieldValue(1, ProtoIntEncoding.DEFAULT)));
        shared.Descriptors.build(shared.Descriptors.describe(ProtoField.class, new ProtoFieldValue(2, ProtoIntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(final Object object, final Object output) {
        // The object must be present; the output is then used as an EncoderContext.
        shared.Descriptors.requirePresent(object);
        encoders.EncoderContext context = (encoders.EncoderContext) output;
        throw null;
    }
}
