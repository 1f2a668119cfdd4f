/*
 * Draws imageProvider scaled to fill its parent, applying ColorHelper.tintFilter only when tinted
 * is true; BadgeBoxLambda creates it with its own selected flag.
 */
package app.widget;

import androidx.glance.ColorFilter;
import androidx.glance.GlanceModifier;
import app.widget.glance.ImageKt;
import androidx.glance.ImageProvider;
import app.widget.glance.SizeModifiersKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ImageFilterLambda implements Function2 {
    public final ImageProvider imageProvider;
    public final boolean tinted;

    public ImageFilterLambda(ImageProvider imageProvider, boolean selected) {
        this.imageProvider = imageProvider;
        this.tinted = selected;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer comp = (Composer) composer;
        Composer impl;
        // Skips drawing and calls impl.skipToGroupEnd() only when the low two bits of changedFlags equal 2 and
        // impl.getSkipping() returns true; any other flag value draws.
        if ((((Number) changedFlags).intValue() & 3) != 2 || !(impl = (Composer) comp).getSkipping()) {
            GlanceModifier modifier = SizeModifiersKt.fillMaxSize(GlanceModifier.Companion);
            ColorFilter filter = this.tinted ? ColorHelper.tintFilter : null;
            int filterFlags = ColorFilter.$stable << 12;

            ImageKt.Image_GCr5PR4(this.imageProvider, null, modifier, 0, filter, comp, 48 | filterFlags, 8);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
