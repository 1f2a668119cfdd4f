/*
 * Replays one of two VehicleWidget drawing calls, picked by actionKind; the untyped payload is
 * cast to the argument type that call needs, so the kind and payload must be set together.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.glance.ImageProvider;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class WidgetActionLambda implements Function2 {
    public final int actionKind;
    public final VehicleWidget widget;
    public final Context context;
    public final Object payload;
    public final boolean enabled;
    public final int flags;

    public WidgetActionLambda(VehicleWidget widget, Context context, Object payload, boolean enabled, int flags, int actionKind) {
        this.actionKind = actionKind;
        this.widget = widget;
        this.context = context;
        this.payload = payload;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Kind 0 treats payload as SharedPreferences for bluetoothStatusIcon; any other value
        // treats it as ImageProvider for launchableBox, and a mismatched payload throws
        // ClassCastException.
        switch (actionKind) {
            case 0:
                Composer comp = (Composer) composer;
                ((Integer) changedFlags).intValue();
                // Both branches set bit 1 of flags before updateChangedFlags, leaving the stored field
                // unchanged.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.widget.bluetoothStatusIcon(this.context, (SharedPreferences) this.payload, this.enabled, comp, updated);
                return Unit.INSTANCE;
            default:
                Composer comp2 = (Composer) composer;
                ((Integer) changedFlags).getClass();
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.widget.launchableBox(this.context, (ImageProvider) this.payload, this.enabled, comp2, updated2);
                return Unit.INSTANCE;
        }
    }
}
