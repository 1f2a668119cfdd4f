/*
 * Three text alignments, start, center and end, each paired with its lowercase string, with a
 * shared serializer and descriptor.
 */
package app.dorralix;

import kotlinx.serialization.descriptors.*;

public enum TextAlignment {
    Start("start"),
    Center("center"),
    End("end");

    public static final TextAlignmentSerializer serializer = new TextAlignmentSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("TextAlignment", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private TextAlignment(String value) {
        this.value = value;
    }

}
