/*
 * Two directions carrying the strings asc and desc. They are serialized by SortOrderSerializer
 * under the descriptor name AnimationDirection.
 */
package app.dorralix;

import kotlinx.serialization.descriptors.*;

public enum AnimationDirection {

    Ascending("asc"),
    Descending("desc");

    public static final SortOrderSerializer serializer = new SortOrderSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("AnimationDirection", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private AnimationDirection(String value) {
        this.value = value;
    }

}
