/*
 * Builds a 40 by 40 dp rounded box whose background resource and image tint both follow selected,
 * and centers an ImageFillLambda image inside it.
 */
package app.widget;

import androidx.glance.BackgroundKt;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageProvider;
import app.widget.glance.CornerRadiusKt;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.BoxKt;
import app.widget.glance.PaddingKt;
import app.widget.glance.SizeModifiersKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;

public final class AvatarBoxLambda implements Function2 {
    public final boolean selected;
    public final ImageProvider imageProvider;

    public AvatarBoxLambda(ImageProvider imageProvider, boolean selected) {
        this.selected = selected;
        this.imageProvider = imageProvider;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer comp = (Composer) composer;
        Composer impl;
        // Same skip test as the image it hosts: low two bits equal to 2 plus a true impl.getSkipping() call
        // impl.skipToGroupEnd() and draw nothing.
        if ((((Number) changedFlags).intValue() & 3) == 2 && (impl = (Composer) comp).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            GlanceModifier.Companion companion = GlanceModifier.Companion;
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

            Function2 content = new ImageFillLambda(this.imageProvider, isSelected);
            BoxKt.Box(padded, center, (Function2) ComposableLambdaKt.composableLambda(comp, -216846106, true, content), comp, 384 | alignFlags, 0);
        }
        return Unit.INSTANCE;
    }
}
