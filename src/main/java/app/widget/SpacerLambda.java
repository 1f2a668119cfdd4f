/*
 * Replays SpacerComposable.Spacer with the stored modifier, size and flags, setting bit 1 of flags
 * before updateChangedFlags; Spacer stores one of these when it finishes.
 */
package app.widget;

import androidx.glance.GlanceModifier;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class SpacerLambda implements Function2 {
    public final int size;
    public final GlanceModifier modifier;
    public final int flags;

    public SpacerLambda(GlanceModifier modifier, int size, int flags) {
        this.size = size;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Composer comp = (Composer) obj;
        ((Integer) obj1).getClass();
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int size = this.size;
        // size goes in the third position, after the composer, matching Spacer's depth parameter.
        SpacerComposable.Spacer(this.modifier, comp, size, updated);
        return Unit.INSTANCE;
    }
}
