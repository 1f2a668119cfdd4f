/*
 * Three text alignments, start, center and end, each paired with its lowercase string, with a
 * shared serializer and descriptor.
 */
package app.dorralix;

import T9.U2_2;

public enum TextAlignment {
    Start("start"),
    Center("center"),
    End("end");

    public static final TextAlignmentSerializer serializer = new TextAlignmentSerializer();
    public static final eg.f descriptor = U2_2.a("TextAlignment", eg.d.j);
    public final String value;

    private TextAlignment(String value) {
        this.value = value;
    }

}
