/*
 * Carries result and labelBits for VehicleWidget.provideGlance: invokeSuspend stores the incoming
 * result, sets the sign bit of labelBits, then calls provideGlance with null arguments and itself.
 */
package app.widget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class WidgetProvideGlanceContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final VehicleWidget widget;

    public WidgetProvideGlanceContinuation(VehicleWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.widget.provideGlance(null, null, this);
    }
}
