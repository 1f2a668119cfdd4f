/*
 * Draws a rounded Glance spacer depth dp wide and 12 dp tall on a fixed background, then stores a
 * SpacerLambda for replay.
 */
package app.widget;

import androidx.glance.BackgroundKt;
import androidx.glance.GlanceModifier;
import app.widget.glance.CornerRadiusKt;
import app.widget.glance.SizeModifiersKt;
import androidx.glance.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

public abstract class SpacerComposable {

    /**
     * Draw a rounded spacer of the given width.
     */
    public static final void Spacer(GlanceModifier baseModifier, Composer composer, int depth, int flags) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(148153977);

        // The bits worth 2 and 4 are filled from composerImpl.changed(depth) only when both are clear,
        // and 48 is always added; e.g. flags 0 with changed false gives 50, and 50 & 19 is 18, so the
        // skip check then depends on z().
        int updatedFlags = ((flags & 6) == 0 ? ((composerImpl.changed(depth) ? 4 : 2) | flags) : flags) | 48;

        if ((updatedFlags & 19) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            GlanceModifier.Companion companion = GlanceModifier.Companion;
            // the spacer always starts from an empty modifier
            baseModifier = companion;
            int size = 12;
            GlanceModifier sizedModifier = SizeModifiersKt.size_VpY3zN4(companion, depth, size);
            GlanceModifier backgroundModifier = BackgroundKt.background(sizedModifier, 2131099973);
            float cornerRadius = 21;
            GlanceModifier finalModifier = CornerRadiusKt.cornerRadius_3ABfNKs(backgroundModifier, cornerRadius);
            SpacerKt.Spacer(finalModifier, composerImpl, 0, 0);
        }

        ScopeUpdateScope scopeUpdater = composerImpl.endRestartGroup();
        if (scopeUpdater != null) {
            // On the drawing path baseModifier was replaced by the empty modifier, so the replay
            // gets that; on the skip path it gets the caller's modifier.
            SpacerLambda lambda = new SpacerLambda(baseModifier, depth, flags);
            scopeUpdater.updateScope(lambda);
        }
    }
}
