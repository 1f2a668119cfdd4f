/*
 * Carries result and labelBits for HomeWidget.provideGlance: invokeSuspend stores the result, sets
 * the sign bit of labelBits, and calls provider.provideGlance with null arguments and itself.
 */
package app.widget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class AppWidgetProvideGlanceContinuation extends ContinuationImpl {
    public Object result;

    public int labelBits;
    public final HomeWidget provider;

    public AppWidgetProvideGlanceContinuation(HomeWidget homeWidget, Continuation continuation) {
        super(continuation);
        this.provider = homeWidget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.provider.provideGlance(null, null, this);
    }
}
