/*
 * Single-constant enum whose value is the string select. Its descriptor is registered under the
 * name RuleType.
 */
package app.dorralix;

import kotlinx.serialization.descriptors.*;

public enum SelectType {
    SELECT("select");

    public static final SelectTypeSerializer serializer = new SelectTypeSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("RuleType", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private SelectType(String value) {
        this.value = value;
    }

}
