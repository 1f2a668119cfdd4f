/*
 * Encoder singleton for four fields. Its class initializer creates the instance, then builds
 * descriptors for fields 1 through 4 with the default integer encoding.
 */
package app.amani.helpers;

public final class MetricEncoder implements encoders.ObjectEncoder {
    public static final MetricEncoder INSTANCE;

    public MetricEncoder() {
        super();
    }

    static {
        // INSTANCE is assigned first in the same static block, so it is already set when the
        // descriptor calls run.
        INSTANCE = new MetricEncoder();
        shared.Descriptors.build(shared.Descriptors.describe(ProtoField.class, new ProtoFieldValue(1, ProtoIntEncoding.DEFAULT)));
        shared.Descriptors.build(shared.Descriptors.describe(ProtoField.class, new ProtoFieldValue(2, ProtoIntEncoding.DEFAULT)));
        shared.Descriptors.build(shared.Descriptors.describe(ProtoField.class, new ProtoFieldValue(3, ProtoIntEncoding.DEFAULT)));
        shared.Descriptors.build(shared.Descriptors.describe(ProtoField.class, new ProtoFieldValue(4, ProtoIntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(final Object metric, final Object output) {
        // The metric must be present before output is treated as an EncoderContext.
        shared.Descriptors.requirePresent(metric);
        encoders.EncoderContext context = (encoders.EncoderContext) output;
        throw null;
    }
}
