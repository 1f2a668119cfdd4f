/*
 * A call whose values are not taken yet: bindTo subscribes a target to them and returns the handle
 * that ends the binding.
 */
package operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import reactive.CartSummaryView;

public final class PendingCall {
    public final ObservableSource values;

    public PendingCall(ObservableSource values) {
        this.values = values;
    }

    public Disposable bindTo(CartSummaryView target) {
        return Observable.wrap(values).subscribe(target::accept);
    }
}
