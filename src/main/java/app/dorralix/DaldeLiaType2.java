/*
 * Three group kinds, short, long and live, each with its lowercase string. The descriptor is named
 * DaldeLiaType, without the trailing 2.
 */
package app.dorralix;

import kotlinx.serialization.descriptors.*;

public enum DaldeLiaType2 {
    Short("short"),
    Long("long"),
    Live("live");

    public static final DaldeLiaTypeSerializer serializer = new DaldeLiaTypeSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("DaldeLiaType", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private DaldeLiaType2(String value) {
        this.value = value;
    }

}
