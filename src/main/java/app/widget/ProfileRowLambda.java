/*
 * Lays out three full-size Glance rows for one vehicle profile: a top-aligned VehicleStatusBar, a
 * centered VehicleImageRow showing the bitmap, and a bottom-aligned WidgetContent3 with the
 * preferences and text fields. Each content object is built fresh on every drawing call and
 * wrapped by composableLambda with its own fixed integer key before it reaches RowKt.Row. timeMillis is
 * shared by the top and bottom rows, so both see the same time value.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.glance.GlanceModifier;
import app.widget.glance.Alignment;
import app.widget.glance.RowKt;
import app.widget.glance.SizeModifiersKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;

public final class ProfileRowLambda implements Function2 {
    public final boolean selected;
    public final Context context;
    public final String name;
    public final long timeMillis;
    public final Bitmap bitmap;
    public final VehicleWidget widget;
    public final SharedPreferences preferences;
    public final boolean enabled;
    public final String subtitle;
    public final String detail;
    public final String footer;
    public final String label;

    public ProfileRowLambda(boolean selected, Context context, String name, long timeMillis, Bitmap bitmap, VehicleWidget widget, SharedPreferences preferences, boolean enabled, String subtitle, String detail, String footer, String label) {
        this.selected = selected;
        this.context = context;
        this.name = name;
        this.timeMillis = timeMillis;
        this.bitmap = bitmap;
        this.widget = widget;
        this.preferences = preferences;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.detail = detail;
        this.footer = footer;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer comp = (Composer) composer;
        Composer impl;
        // Drawing happens unless the low two bits of changedFlags equal 2 and impl.getSkipping() returns
        // true, in which case impl.skipToGroupEnd() runs and none of the three rows is emitted.
        if ((((Number) changedFlags).intValue() & 3) != 2 || !(impl = (Composer) comp).getSkipping()) {
            // top
            Alignment.Companion alignment = Alignment.Companion;
            int top = alignment.getTop_mnfRV0w();
            GlanceModifier.Companion companion = GlanceModifier.Companion;
            GlanceModifier topModifier = SizeModifiersKt.fillMaxSize(companion);
            // selected reaches only the status bar; the bottom row gets enabled instead.
            RowKt.Row_lMAjyxE(topModifier, 0, top, (Function3) ComposableLambdaKt.composableLambda(
                    comp,
                    1494799047, true,
                    new VehicleStatusBar(this.timeMillis, this.context, this.name, this.selected).content
            ), comp, 3072, 2);

            // center
            GlanceModifier centerModifier = SizeModifiersKt.fillMaxSize(companion);
            int centerVertically = alignment.getCenterVertically_mnfRV0w();
            int centerHoriz = alignment.getCenterHorizontally_PGIyAqw();
            // bitmap is the only value the center row receives, so a change to any text field
            // leaves this content object's inputs the same.
            Function3 centerContent = new VehicleImageRow(this.bitmap).content;
            RowKt.Row_lMAjyxE(centerModifier, centerHoriz, centerVertically, (Function3) ComposableLambdaKt.composableLambda(comp, 1524873022, true, centerContent), comp, 3072, 0);

            // bottom
            GlanceModifier bottomModifier = SizeModifiersKt.fillMaxSize(companion);
            int bottomAlignment = alignment.getBottom_mnfRV0w();
            int zero = 0;

            // The bottom row receives every field except selected, name and bitmap; widget and
            // preferences reach no other row.
            Function3 bottomContent = new WidgetContent3(
                    this.widget,
                    this.context,
                    this.preferences,
                    this.enabled,
                    this.subtitle,
                    this.timeMillis,
                    this.detail,
                    this.footer,
                    this.label
            ).content;
            RowKt.Row_lMAjyxE(bottomModifier, zero, bottomAlignment, (Function3) ComposableLambdaKt.composableLambda(comp, -822363841, true, bottomContent), comp, 3072, 2);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
