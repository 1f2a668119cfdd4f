/*
 * Replays BatteryIcons.showBatteryIcon with the stored percent and flags; showBatteryIcon creates
 * one at the end of each call, and invoke sets bit 1 of flags before updateChangedFlags.
 */
package app.widget;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ImageSizeLambda implements Function2 {
    public final int percent;
    public final int flags;

    public ImageSizeLambda(int percent, int flags) {
        this.percent = percent;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer comp = (Composer) composer;
        ((Integer) changedFlags).intValue();
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        BatteryIcons.showBatteryIcon(this.percent, comp, updated);
        return Unit.INSTANCE;
    }
}
