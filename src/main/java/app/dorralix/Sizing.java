/*
 * Two sizing modes, fit and fill, each carrying its lowercase string with a shared serializer and
 * descriptor.
 */
package app.dorralix;

import T9.U2_2;

public enum Sizing {
    Fit("fit"),
    Fill("fill");

    public static final SizingSerializer serializer = new SizingSerializer();
    public static final eg.f descriptor = U2_2.a("Sizing", eg.d.j);
    public final String value;

    private Sizing(String val) {
        this.value = val;
    }
}
