/*
 * Replays one of two WidgetContent2 calls that both take a context and SharedPreferences: kind 0
 * calls drawVehicleStatus, any other kind drawVehicleTile.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class SharedPrefsLambda implements Function2 {
    public final int kind;
    public final Context context;
    public final SharedPreferences preferences;
    public final int flags;

    public SharedPrefsLambda(Context context, SharedPreferences preferences, int flags, int kind) {
        this.kind = kind;
        this.context = context;
        this.preferences = preferences;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        int kind = this.kind;
        Composer comp = (Composer) obj;
        ((Integer) obj1).intValue();
        // Because both calls take the same argument types, the fields need no cast here; only the
        // second argument is cast, and a non-Integer there throws ClassCastException.
        switch (kind) {
            case 0:
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                WidgetContent2.INSTANCE.drawVehicleStatus(this.context, this.preferences, comp, updated);
                return Unit.INSTANCE;
            default:
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                WidgetContent2.INSTANCE.drawVehicleTile(this.context, this.preferences, comp, updated2);
                return Unit.INSTANCE;
        }
    }
}
