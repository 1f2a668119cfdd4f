/*
 * Nine positions on a three-by-three grid, each paired with a snake_case string such as
 * bottom_right. The serializer and descriptor use the shorter name Position.
 */
package app.dorralix;

import kotlinx.serialization.descriptors.*;

public enum StoryPosition {
    TopLeft("top_left"),
    TopCenter("top_center"),
    TopRight("top_right"),
    Left("left"),
    Center("center"),
    Right("right"),
    BottomLeft("bottom_left"),
    BottomCenter("bottom_center"),
    BottomRight("bottom_right");

    public static final PositionSerializer serializer = new PositionSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Position", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private StoryPosition(String val) {
        this.value = val;
    }
}
