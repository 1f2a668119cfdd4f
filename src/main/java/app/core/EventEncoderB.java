package app.core;

import app.compose.runtime.StringFormatter;
import util.StringBuilderUtilsKt;

public final class EventEncoderB implements zb.c {
    public static final EventEncoderB instance = new EventEncoderB();

    static {
        StringBuilderUtilsKt.buildDescriptor(StringFormatter.fieldProperty(ProcessingRequest.class, new LocalDataEntry(1, LocalDataMetadata.DEFAULT)));
        StringBuilderUtilsKt.buildDescriptor(StringFormatter.fieldProperty(ProcessingRequest.class, new LocalDataEntry(2, LocalDataMetadata.DEFAULT)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        StringBuilderUtilsKt.checkEncodable(obj);
        zb.d encoder = (zb.d) obj2;
        // Never expected to be reached; fails immediately.
        throw null;
    }
}
