/*
 * Two call-to-action kinds, each with a fixed lowercase string such as sheet. The descriptor is
 * named CTAType rather than CtaType.
 */
package app.dorralix;

import T9.U2_2;

public enum CtaType {
    CTA("cta"),
    Sheet("sheet");

    public static final CtaTypeSerializer serializer = new CtaTypeSerializer();
    public static final eg.f descriptor = U2_2.a("CTAType", eg.d.j);
    public final String value;

    private CtaType(String value) {
        this.value = value;
    }

}
