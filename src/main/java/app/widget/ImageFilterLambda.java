/*
 * Draws imageProvider scaled to fill its parent, applying ColorHelper.tintFilter only when tinted
 * is true; BadgeBoxLambda creates it with its own selected flag.
 */
package app.widget;

import androidx.glance.ColorFilter;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.ImageProvider;
import androidx.glance.layout.SizeModifiersKt;

public final class ImageFilterLambda implements Hf.e {
    public final ImageProvider imageProvider;
    public final boolean tinted;

    public ImageFilterLambda(ImageProvider imageProvider, boolean selected) {
        this.imageProvider = imageProvider;
        this.tinted = selected;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        I0.l_2 comp = (I0.l_2) composer;
        I0.m_2 impl;
        // Skips drawing and calls impl.L() only when the low two bits of changedFlags equal 2 and
        // impl.z() returns true; any other flag value draws.
        if ((((Number) changedFlags).intValue() & 3) != 2 || !(impl = (I0.m_2) comp).z()) {
            GlanceModifier modifier = SizeModifiersKt.fillMaxSize(GlanceModifier.Companion_2);
            ColorFilter filter = this.tinted ? ColorHelper.tintFilter : null;
            int filterFlags = ColorFilter.$stable << 12;

            ImageKt.Image_GCr5PR4(this.imageProvider, null, modifier, 0, filter, comp, 48 | filterFlags, 8);
        } else {
            impl.L();
        }
        return uf.p_2.a;
    }
}
