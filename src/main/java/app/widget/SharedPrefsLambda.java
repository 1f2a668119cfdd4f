/*
 * Replays one of two WidgetContent2 calls that both take a context and SharedPreferences: kind 0
 * calls drawVehicleStatus, any other kind drawVehicleTile.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsLambda implements Hf.e {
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
        I0.l_2 comp = (I0.l_2) obj;
        ((Integer) obj1).intValue();
        // Because both calls take the same argument types, the fields need no cast here; only the
        // second argument is cast, and a non-Integer there throws ClassCastException.
        switch (kind) {
            case 0:
                int updated = I0.n_2.y(this.flags | 1);
                WidgetContent2.drawVehicleStatus(this.context, this.preferences, comp, updated);
                return uf.p_2.a;
            default:
                int updated2 = I0.n_2.y(this.flags | 1);
                WidgetContent2.drawVehicleTile(this.context, this.preferences, comp, updated2);
                return uf.p_2.a;
        }
    }
}
