/*
 * Six tooltip placements, three up and three down. Unlike sibling enums, it carries no string
 * value, and its descriptor is of kind INT instead of STRING.
 */
package app.dorralix;

import kotlinx.serialization.descriptors.*;

public enum TooltipPlacement {
    UpRight,
    UpMiddle,
    UpLeft,
    DownLeft,
    DownMiddle,
    DownRight;

    public static final DorraLixEnumSerializer serializer = new DorraLixEnumSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("TooltipPlacement", PrimitiveKind.INT.INSTANCE);

    // True for the placements below the anchor
    public final boolean isBottom() {
        return kotlin.collections.ArraysKt.contains(new TooltipPlacement[]{DownRight, DownMiddle, DownLeft}, this);
    }
}
