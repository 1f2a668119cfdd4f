/*
 * Draws a rounded Glance spacer depth dp wide and 12 dp tall on a fixed background, then stores a
 * SpacerLambda for replay.
 */
package app.widget;

import androidx.glance.BackgroundKt;
import androidx.glance.GlanceModifier;
import androidx.glance.appwidget.CornerRadiusKt;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.layout.SpacerKt;

public abstract class SpacerComposable {

    /**
     * Draw a rounded spacer of the given width.
     */
    public static final void Spacer(GlanceModifier baseModifier, I0.l_2 composer, int depth, int flags) {
        I0.m_2 composerImpl = (I0.m_2) composer;
        composerImpl.R(148153977);

        // The bits worth 2 and 4 are filled from composerImpl.e(depth) only when both are clear,
        // and 48 is always added; e.g. flags 0 with e false gives 50, and 50 & 19 is 18, so the
        // skip check then depends on z().
        int updatedFlags = ((flags & 6) == 0 ? ((composerImpl.e(depth) ? 4 : 2) | flags) : flags) | 48;

        if ((updatedFlags & 19) == 18 && composerImpl.z()) {
            composerImpl.L();
        } else {
            GlanceModifier.Companion companion = GlanceModifier.Companion_2;
            // the spacer always starts from an empty modifier
            baseModifier = companion;
            int size = 12;
            GlanceModifier sizedModifier = SizeModifiersKt.size_VpY3zN4(companion, depth, size);
            GlanceModifier backgroundModifier = BackgroundKt.background(sizedModifier, 2131099973);
            float cornerRadius = 21;
            GlanceModifier finalModifier = CornerRadiusKt.cornerRadius_3ABfNKs(backgroundModifier, cornerRadius);
            SpacerKt.Spacer(finalModifier, composerImpl, 0, 0);
        }

        I0.W_2 scopeUpdater = composerImpl.u();
        if (scopeUpdater != null) {
            // On the drawing path baseModifier was replaced by the empty modifier, so the replay
            // gets that; on the skip path it gets the caller's modifier.
            SpacerLambda lambda = new SpacerLambda(baseModifier, depth, flags);
            scopeUpdater.d = lambda;
        }
    }
}
