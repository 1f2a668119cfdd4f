/*
 * Draws imageProvider stretched to fill its parent, tinted with ColorHelper.tintFilter when tinted
 * is true and with no filter otherwise; AvatarBoxLambda supplies it as the content of its box.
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

public final class ImageFillLambda implements Function2 {
    public final ImageProvider imageProvider;
    public final boolean tinted;

    public ImageFillLambda(ImageProvider imageProvider, boolean tinted) {
        this.imageProvider = imageProvider;
        this.tinted = tinted;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer comp = (Composer) composer;
        Composer impl;
        // When the low two bits of changedFlags equal 2 and impl.getSkipping() returns true, impl.skipToGroupEnd() runs
        // instead and nothing is drawn; for example 6 & 3 is 2 and reaches the getSkipping() check, while 4
        // & 3 is 0 and draws at once.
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
