/*
 * Lays out three Glance rows, each filling the available size, in a fixed order: one with default
 * alignment holding ComposableLambdaSet.bodyLambda, one centered on both axes holding
 * footerLambda, and one bottom-aligned holding a LoginRowContent built from the widget, context
 * and title.
 */
package app.widget;

import android.content.Context;

import androidx.glance.GlanceModifier;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.RowKt;
import androidx.glance.layout.SizeModifiersKt;

public final class RowLayoutLambda implements Hf.e {
    public final VehicleWidget widget;
    public final Context context;
    public final String title;

    public RowLayoutLambda(VehicleWidget widget, Context context, String title) {
        this.widget = widget;
        this.context = context;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        I0.l_2 comp = (I0.l_2) composer;
        I0.m_2 impl;
        // Rows are built only when the low two bits of changedFlags differ from 2 or impl.z()
        // returns false; otherwise impl.L() runs and no row is emitted.
        if ((((Number) changedFlags).intValue() & 3) != 2 || !(impl = (I0.m_2) comp).z()) {
            // default alignment
            GlanceModifier.Companion companion = GlanceModifier.Companion_2;
            RowKt.Row_lMAjyxE(SizeModifiersKt.fillMaxSize(companion), 0, 0, ComposableLambdaSet.bodyLambda, comp, 3072, 6);
            // centered
            GlanceModifier bottomModifier = SizeModifiersKt.fillMaxSize(companion);
            Alignment.Companion alignment = Alignment.Companion;
            int centerVertically = alignment.getCenterVertically_mnfRV0w();
            int centerHoriz = alignment.getCenterHorizontally_PGIyAqw();
            RowKt.Row_lMAjyxE(bottomModifier, centerHoriz, centerVertically, ComposableLambdaSet.footerLambda, comp, 3072, 0);
            // bottom
            GlanceModifier topModifier = SizeModifiersKt.fillMaxSize(companion);
            int bottomAlignment = alignment.getBottom_mnfRV0w();
            int zero = 0;

            // Only this row's content is created on each call, because it captures the title; the
            // first two rows reuse static values from ComposableLambdaSet.
            Hf.e topContent = new LoginRowContent(this.widget, this.context, this.title);
            RowKt.Row_lMAjyxE(topModifier, zero, bottomAlignment, P0.h_2.b(comp, -1357475544, topContent), comp, 3072, 2);
        } else {
            impl.L();
        }
        return uf.p_2.a;
    }
}
