/*
 * Two pin icon styles carrying the strings pin and star. They are described under the name PinIcon
 * and use PinIconSerializer.
 */
package app.dorralix;

import T9.U2_2;

public enum PinIconType {
    Pin("pin"),
    Star("star");

    public static final PinIconSerializer serializer = new PinIconSerializer();
    public static final eg.f descriptor = U2_2.a("PinIcon", eg.d.j);
    public final String value;

    private PinIconType(String value) {
        this.value = value;
    }
}
