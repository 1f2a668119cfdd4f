/*
 * Builds a 64 dp wide, 44 dp tall rounded box whose background resource and image tint both follow
 * selected, with an ImageFilterLambda image centered inside.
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

public final class BadgeBoxLambda implements Function2 {
    public final boolean selected;
    public final ImageProvider imageProvider;

    public BadgeBoxLambda(ImageProvider imageProvider, boolean selected) {
        this.selected = selected;
        this.imageProvider = imageProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer comp = (Composer) obj;
        Composer impl;
        // Drawing runs unless the low two bits of the second argument equal 2 and impl.getSkipping() returns
        // true; in that case impl.skipToGroupEnd() replaces the whole box.
        if ((((Number) obj2).intValue() & 3) != 2 || !(impl = (Composer) comp).getSkipping()) {
            GlanceModifier.Companion companion = GlanceModifier.Companion;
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
            Function2 callback = new ImageFilterLambda(this.imageProvider, isSelected);

            BoxKt.Box(paddedModifier, alignment, (Function2) ComposableLambdaKt.composableLambda(comp, -966913613, true, callback), comp, 384 | (Alignment.$stable << 3), 0
            );
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
