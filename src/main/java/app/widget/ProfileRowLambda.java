/*
 * Lays out three full-size Glance rows for one vehicle profile: a top-aligned VehicleStatusBar, a
 * centered VehicleImageRow showing the bitmap, and a bottom-aligned WidgetContent3 with the
 * preferences and text fields. Each content object is built fresh on every drawing call and
 * wrapped by P0.h_2.b with its own fixed integer key before it reaches RowKt.Row. timeMillis is
 * shared by the top and bottom rows, so both see the same time value.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.glance.GlanceModifier;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.RowKt;
import androidx.glance.layout.SizeModifiersKt;

public final class ProfileRowLambda implements Hf.e {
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
        I0.l_2 comp = (I0.l_2) composer;
        I0.m_2 impl;
        // Drawing happens unless the low two bits of changedFlags equal 2 and impl.z() returns
        // true, in which case impl.L() runs and none of the three rows is emitted.
        if ((((Number) changedFlags).intValue() & 3) != 2 || !(impl = (I0.m_2) comp).z()) {
            // top
            Alignment.Companion alignment = Alignment.Companion;
            int top = alignment.getTop_mnfRV0w();
            GlanceModifier.Companion companion = GlanceModifier.Companion_2;
            GlanceModifier topModifier = SizeModifiersKt.fillMaxSize(companion);
            // selected reaches only the status bar; the bottom row gets enabled instead.
            RowKt.Row_lMAjyxE(topModifier, 0, top, P0.h_2.b(
                    comp,
                    1494799047,
                    new VehicleStatusBar(this.timeMillis, this.context, this.name, this.selected)
            ), comp, 3072, 2);

            // center
            GlanceModifier centerModifier = SizeModifiersKt.fillMaxSize(companion);
            int centerVertically = alignment.getCenterVertically_mnfRV0w();
            int centerHoriz = alignment.getCenterHorizontally_PGIyAqw();
            // bitmap is the only value the center row receives, so a change to any text field
            // leaves this content object's inputs the same.
            Hf.e centerContent = new VehicleImageRow(this.bitmap);
            RowKt.Row_lMAjyxE(centerModifier, centerHoriz, centerVertically, P0.h_2.b(comp, 1524873022, centerContent), comp, 3072, 0);

            // bottom
            GlanceModifier bottomModifier = SizeModifiersKt.fillMaxSize(companion);
            int bottomAlignment = alignment.getBottom_mnfRV0w();
            int zero = 0;

            // The bottom row receives every field except selected, name and bitmap; widget and
            // preferences reach no other row.
            Hf.e bottomContent = new WidgetContent3(
                    this.widget,
                    this.context,
                    this.preferences,
                    this.enabled,
                    this.subtitle,
                    this.timeMillis,
                    this.detail,
                    this.footer,
                    this.label
            );
            RowKt.Row_lMAjyxE(bottomModifier, zero, bottomAlignment, P0.h_2.b(comp, -822363841, bottomContent), comp, 3072, 2);
        } else {
            impl.L();
        }
        return uf.p_2.a;
    }
}
