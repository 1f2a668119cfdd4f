/*
 * Two call-to-action kinds, each with a fixed lowercase string such as sheet. The descriptor is
 * named CTAType rather than CtaType.
 */
package app.dorralix;

import kotlinx.serialization.descriptors.*;

public enum CtaType {
    CTA("cta"),
    Sheet("sheet");

    public static final CtaTypeSerializer serializer = new CtaTypeSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("CTAType", PrimitiveKind.STRING.INSTANCE);
    public final String value;

    private CtaType(String value) {
        this.value = value;
    }

}
