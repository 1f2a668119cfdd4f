/*
 * Lays out three Glance rows, each filling the available size, in a fixed order: one with default
 * alignment holding ComposableLambdaSet.bodyLambda, one centered on both axes holding
 * footerLambda, and one bottom-aligned holding a LoginRowContent built from the widget, context
 * and title.
 */
package app.widget;

import android.content.Context;

import androidx.glance.GlanceModifier;
import app.widget.glance.Alignment;
import app.widget.glance.RowKt;
import app.widget.glance.SizeModifiersKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;

public final class RowLayoutLambda implements Function2 {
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
        Composer comp = (Composer) composer;
        Composer impl;
        // Rows are built only when the low two bits of changedFlags differ from 2 or impl.getSkipping()
        // returns false; otherwise impl.skipToGroupEnd() runs and no row is emitted.
        if ((((Number) changedFlags).intValue() & 3) != 2 || !(impl = (Composer) comp).getSkipping()) {
            // default alignment
            GlanceModifier.Companion companion = GlanceModifier.Companion;
            RowKt.Row_lMAjyxE(SizeModifiersKt.fillMaxSize(companion), 0, 0, (Function3) ComposableLambdaSet.bodyLambda, comp, 3072, 6);
            // centered
            GlanceModifier bottomModifier = SizeModifiersKt.fillMaxSize(companion);
            Alignment.Companion alignment = Alignment.Companion;
            int centerVertically = alignment.getCenterVertically_mnfRV0w();
            int centerHoriz = alignment.getCenterHorizontally_PGIyAqw();
            RowKt.Row_lMAjyxE(bottomModifier, centerHoriz, centerVertically, (Function3) ComposableLambdaSet.footerLambda, comp, 3072, 0);
            // bottom
            GlanceModifier topModifier = SizeModifiersKt.fillMaxSize(companion);
            int bottomAlignment = alignment.getBottom_mnfRV0w();
            int zero = 0;

            // Only this row's content is created on each call, because it captures the title; the
            // first two rows reuse static values from ComposableLambdaSet.
            Function3 topContent = new LoginRowContent(this.widget, this.context, this.title).content;
            RowKt.Row_lMAjyxE(topModifier, zero, bottomAlignment, (Function3) ComposableLambdaKt.composableLambda(comp, -1357475544, true, topContent), comp, 3072, 2);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
