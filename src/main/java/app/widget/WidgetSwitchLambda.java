/*
 * Replays one of three widget drawing calls chosen by kind, casting the shared widget and payload
 * fields to the types that call needs.
 */
package app.widget;

import android.content.Context;

import androidx.glance.appwidget.GlanceAppWidget;

import es.antonborri.home_widget.HomeWidgetGlanceState;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class WidgetSwitchLambda implements Function2 {
    public final int kind;
    public final GlanceAppWidget widget;
    public final Context context;
    public final Object payload;
    public final int flags;

    public WidgetSwitchLambda(GlanceAppWidget widget, Context context, Object payload, int flags, int kind) {
        this.kind = kind;
        this.widget = widget;
        this.context = context;
        this.payload = payload;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        int kind = this.kind;
        // The second argument is unboxed before the switch, so a non-Integer fails for every kind.
        Composer comp = (Composer) obj;
        ((Integer) obj1).intValue();
        // Kind 0 needs a HomeWidget and a ProcessingRequest, kind 1 a VehicleWidget and a
        // ProcessingRequest, and any other kind a VehicleWidget and a String; a mismatched pair
        // throws ClassCastException.
        switch (kind) {
            case 0:
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((HomeWidget) this.widget).renderContent(this.context, (HomeWidgetGlanceState) this.payload, comp, updated);
                return Unit.INSTANCE;
            case 1:
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((VehicleWidget) this.widget).vehicleContent(this.context, (HomeWidgetGlanceState) this.payload, comp, updated2);
                return Unit.INSTANCE;
            default:
                int updated3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((VehicleWidget) this.widget).smartDeviceButton(this.context, (String) this.payload, comp, updated3);
                return Unit.INSTANCE;
        }
    }
}
