/*
 * Two sizing modes, fit and fill, each carrying its lowercase string with a shared serializer and
 * descriptor.
 */
package app.dorralix;

import kotlinx.serialization.descriptors.*;

public enum Sizing {
    Fit("fit"),
    Fill("fill");

    public static final SizingSerializer serializer = new SizingSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Sizing", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private Sizing(String val) {
        this.value = val;
    }
}
