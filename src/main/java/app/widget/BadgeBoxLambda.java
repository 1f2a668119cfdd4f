/*
 * Builds a 64 dp wide, 44 dp tall rounded box whose background resource and image tint both follow
 * selected, with an ImageFilterLambda image centered inside.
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

public final class BadgeBoxLambda implements Hf.e {
    public final boolean selected;
    public final ImageProvider imageProvider;

    public BadgeBoxLambda(ImageProvider imageProvider, boolean selected) {
        this.selected = selected;
        this.imageProvider = imageProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        I0.l_2 comp = (I0.l_2) obj;
        I0.m_2 impl;
        // Drawing runs unless the low two bits of the second argument equal 2 and impl.z() returns
        // true; in that case impl.L() replaces the whole box.
        if ((((Number) obj2).intValue() & 3) != 2 || !(impl = (I0.m_2) comp).z()) {
            GlanceModifier.Companion companion = GlanceModifier.Companion_2;
            GlanceModifier sizedModifier = SizeModifiersKt.height_3ABfNKs(
                    SizeModifiersKt.width_3ABfNKs(companion, 64),
                    44
            );
            boolean isSelected = this.selected;
            // selected picks one of two background resource ids and is passed on as the tint flag,
            // so the two always change together.
            GlanceModifier backgroundModifier = BackgroundKt.background(
                    sizedModifier,
                    isSelected ? 2131099973 : 2131099971
            );
            // Corner radius 8 is applied before padding 8, so the image sits 8 dp inside the
            // rounded background.
            GlanceModifier paddedModifier = PaddingKt.padding_3ABfNKs(
                    CornerRadiusKt.cornerRadius_3ABfNKs(backgroundModifier, 8),
                    8
            );
            Alignment alignment = Alignment.Companion.getCenter();
            Hf.e callback = new ImageFilterLambda(this.imageProvider, isSelected);

            BoxKt.Box(paddedModifier, alignment, P0.h_2.b(comp, -966913613, callback), comp, 384 | (Alignment.$stable << 3), 0
            );
        } else {
            impl.L();
        }
        return uf.p_2.a;
    }
}
