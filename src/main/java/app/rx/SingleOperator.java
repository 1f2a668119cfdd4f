/*
 * A single operator whose subscriber wrapper depends on kind. Kind 0 subscribes the source with
 * ClickEmitter(11, this, observer, false), and kind 1 uses an ActionCallback that applies
 * function. Other kinds use j2_2(10, this, observer). Each subscription to this operator
 * subscribes the source once with a fresh wrapper around the downstream observer.
 */
package app.rx;

import io.reactivex.functions.Function;

import app.cache.ui.ClickEmitter;

import com.google.android.gms.internal.measurement.j2_2;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

public final class SingleOperator extends Single {
    public final int kind;
    public final SingleSource source;
    public final Function function;

    public SingleOperator(SingleSource source, Function callback, int i) {
        this.kind = i;
        this.source = source;
        this.function = callback;
    }

    @Override
    public final void subscribeActual(SingleObserver observer) {
        switch (this.kind) {
            case 0:
                this.source.subscribe(new ClickEmitter(11, this, observer, false));
                break;
            case 1:
                this.source.subscribe(new ActionCallback(observer, this.function));
                break;
            default:
                this.source.subscribe(new j2_2(10, this, observer));
                break;
        }
    }
}
