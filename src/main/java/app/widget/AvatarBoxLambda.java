/*
 * Builds a 40 by 40 dp rounded box whose background resource and image tint both follow selected,
 * and centers an ImageFillLambda image inside it.
 */
package app.widget;

import androidx.glance.BackgroundKt;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageProvider;
import androidx.glance.appwidget.CornerRadiusKt;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.BoxKt;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.SizeModifiersKt;

public final class AvatarBoxLambda implements Hf.e {
    public final boolean selected;
    public final ImageProvider imageProvider;

    public AvatarBoxLambda(ImageProvider imageProvider, boolean selected) {
        this.selected = selected;
        this.imageProvider = imageProvider;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        I0.l_2 comp = (I0.l_2) composer;
        I0.m_2 impl;
        // Same skip test as the image it hosts: low two bits equal to 2 plus a true impl.z() call
        // impl.L() and draw nothing.
        if ((((Number) changedFlags).intValue() & 3) == 2 && (impl = (I0.m_2) comp).z()) {
            impl.L();
        } else {
            GlanceModifier.Companion companion = GlanceModifier.Companion_2;
            int size = 40;
            float dp = size;
            GlanceModifier boxModifier = SizeModifiersKt.height_3ABfNKs(SizeModifiersKt.width_3ABfNKs(companion, dp), dp);
            boolean isSelected = this.selected;
            // selected picks between two background resource ids, and the same flag later decides
            // the image tint, so background and tint always switch together.
            int bgResId = isSelected ? 2131099973 : 2131099971;
            GlanceModifier withBg = BackgroundKt.background(boxModifier, bgResId);
            int padding = 8;
            float dp2 = padding;
            // Corner radius is applied before padding in the chain, both 8 dp, so the image sits 8
            // dp in from the rounded edges.
            GlanceModifier padded = PaddingKt.padding_3ABfNKs(CornerRadiusKt.cornerRadius_3ABfNKs(withBg, dp2), dp2);
            Alignment center = Alignment.Companion.getCenter();
            int alignFlags = Alignment.$stable << 3;

            Hf.e content = new ImageFillLambda(this.imageProvider, isSelected);
            BoxKt.Box(padded, center, P0.h_2.b(comp, -216846106, content), comp, 384 | alignFlags, 0);
        }
        return uf.p_2.a;
    }
}
