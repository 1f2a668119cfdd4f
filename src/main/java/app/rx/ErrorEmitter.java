/*
 * Delivers at most one error to a downstream observer and holds an optional resource handle as its
 * atomic value. Both emitError and dispose move that reference to DisposableHelper.DISPOSED, so
 * once either has run, later errors are refused.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import reactive.ValueEmitter;
import io.reactivex.SingleObserver;

public final class ErrorEmitter extends AtomicReference<Disposable> implements ValueEmitter, Disposable {
    public final SingleObserver observer;

    public ErrorEmitter(SingleObserver observer) {
        this.observer = observer;
    }

    /**
     * Returns true only if this call delivered the error. A null throwable is replaced by a
     * NullPointerException. The plain get skips a write once disposed, and getAndSet settles a
     * race between two callers. The previous handle is disposed in finally, so it is released even
     * when observer.onError throws.
     */
    public final boolean emitError(Throwable th) {
        Disposable callbackEvent;
        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        if (get() == DisposableHelper.DISPOSED || (callbackEvent = (Disposable) getAndSet(DisposableHelper.DISPOSED)) == DisposableHelper.DISPOSED) {
            return false;
        }
        try {
            this.observer.onError(th);
            return true;
        } finally {
            if (callbackEvent != null) {
                callbackEvent.dispose();
            }
        }
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }

    @Override
    public final String toString() {
        return String.format("%s{%s}", ErrorEmitter.class.getSimpleName(), super.toString());
    }
}
