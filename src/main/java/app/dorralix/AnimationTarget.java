/*
 * Four granularities, box, line, word and letter, each with its lowercase string. The descriptor
 * is named AnimatedBy.
 */
package app.dorralix;

import T9.U2_2;

public enum AnimationTarget {
    Box("box"),
    Line("line"),
    Word("word"),
    Letter("letter");

    public static final AnimationTargetSerializer serializer = new AnimationTargetSerializer();
    public static final eg.f descriptor = U2_2.a("AnimatedBy", eg.d.j);
    public final String value;

    private AnimationTarget(String value) {
        this.value = value;
    }
}
