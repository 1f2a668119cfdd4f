/*
 * Captures every argument of one VehicleWidget.vehicleLayout call so the same layout can be run
 * again later; invoke replays that call with the composer it is handed, keeping every captured
 * value except the two flag words.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class WidgetContentLambda implements Function2 {
    public final VehicleWidget widget;
    public final Context context;
    public final boolean connected;
    public final String label;
    public final long timeMillis;
    public final Bitmap bitmap;
    public final String distance;
    public final String percentage;
    public final String vehicleName;
    public final String textColor;
    public final boolean charging;
    public final SharedPreferences preferences;
    /**
     * Flag word that invoke ORs with 1 before passing it through updateChangedFlags as the changed argument
     * of vehicleLayout.
     */
    public final int changed;
    /**
     * Unlike changed, this word passes through updateChangedFlags without the OR.
     */
    public final int flags;

    public WidgetContentLambda(VehicleWidget widget, Context context, boolean connected, String label, long timeMillis, Bitmap bitmap, String distance, String percentage, String vehicleName, String textColor, boolean charging, SharedPreferences preferences, int changed, int flags) {
        this.widget = widget;
        this.context = context;
        this.connected = connected;
        this.label = label;
        this.timeMillis = timeMillis;
        this.bitmap = bitmap;
        this.distance = distance;
        this.percentage = percentage;
        this.vehicleName = vehicleName;
        this.textColor = textColor;
        this.charging = charging;
        this.preferences = preferences;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The second argument is cast to Integer and its value dropped, so a non-Integer value
        // ends the call with ClassCastException before vehicleLayout runs.
        Composer comp = (Composer) composer;
        ((Integer) changedFlags).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags);
        this.widget.vehicleLayout(this.context, this.connected, this.label, this.timeMillis, this.bitmap, this.distance, this.percentage, this.vehicleName, this.textColor, this.charging, this.preferences, comp, updatedChanged, updatedFlags);
        return Unit.INSTANCE;
    }
}
