/*
 * Encoder singleton whose class initializer builds descriptors for fields 1, 2 and 3, all using
 * the default integer encoding.
 */
package app.amani.helpers;

public final class EventEncoder implements encoders.ObjectEncoder {

    public static final EventEncoder INSTANCE = new EventEncoder();

    static {
        shared.Descriptors.build(shared.Descriptors.describe(ProtoField.class, new ProtoFieldValue(1, ProtoIntEncoding.DEFAULT)));
        shared.Descriptors.build(shared.Descriptors.describe(ProtoField.class, new ProtoFieldValue(2, ProtoIntEncoding.DEFAULT)));
        shared.Descriptors.build(shared.Descriptors.describe(ProtoField.class, new ProtoFieldValue(3, ProtoIntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object event, Object output) {
        // A missing event is rejected before the output is cast to an EncoderContext.
        shared.Descriptors.requirePresent(event);
        encoders.EncoderContext context = (encoders.EncoderContext) output;
        throw null;
    }
}
