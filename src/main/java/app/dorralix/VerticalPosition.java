/*
 * Three vertical positions, top, center and bottom, each with its lowercase string. The serializer
 * class is named VerticalAlignmentSerializer.
 */
package app.dorralix;

import kotlinx.serialization.descriptors.*;

public enum VerticalPosition {
    Top("top"),
    Center("center"),
    Bottom("bottom");

    public static final VerticalAlignmentSerializer serializer = new VerticalAlignmentSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("VerticalPosition", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private VerticalPosition(String val) {
        this.value = val;
    }
}
