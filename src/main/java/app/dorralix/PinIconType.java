/*
 * Two pin icon styles carrying the strings pin and star. They are described under the name PinIcon
 * and use PinIconSerializer.
 */
package app.dorralix;

import kotlinx.serialization.descriptors.*;

public enum PinIconType {
    Pin("pin"),
    Star("star");

    public static final PinIconSerializer serializer = new PinIconSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("PinIcon", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private PinIconType(String value) {
        this.value = value;
    }
}
