/*
 * Three vertical positions, top, center and bottom, each with its lowercase string. The serializer
 * class is named VerticalAlignmentSerializer.
 */
package app.dorralix;

import T9.U2_2;

public enum VerticalPosition {
    Top("top"),
    Center("center"),
    Bottom("bottom");

    public static final VerticalAlignmentSerializer serializer = new VerticalAlignmentSerializer();
    public static final eg.f descriptor = U2_2.a("VerticalPosition", eg.d.j);
    public final String value;

    private VerticalPosition(String val) {
        this.value = val;
    }
}
