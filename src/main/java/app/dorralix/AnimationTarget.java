/*
 * Four granularities, box, line, word and letter, each with its lowercase string. The descriptor
 * is named AnimatedBy.
 */
package app.dorralix;

import kotlinx.serialization.descriptors.*;

public enum AnimationTarget {
    Box("box"),
    Line("line"),
    Word("word"),
    Letter("letter");

    public static final AnimationTargetSerializer serializer = new AnimationTargetSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("AnimatedBy", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private AnimationTarget(String value) {
        this.value = value;
    }
}
