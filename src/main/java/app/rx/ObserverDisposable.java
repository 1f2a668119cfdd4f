/*
 * A per-subscriber handle for CachedSingle that uses its AtomicBoolean value as the disposed flag.
 * Because of compareAndSet, only the first dispose call removes the handle from the parent.
 * CachedSingle reads the same flag to skip disposed subscribers when it delivers a result.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicBoolean;

import disposal.CallbackEvent;

import io.reactivex.SingleObserver;

public final class ObserverDisposable extends AtomicBoolean implements CallbackEvent {
    public final SingleObserver observer;
    public final CachedSingle parent;

    public ObserverDisposable(SingleObserver observer, CachedSingle cachedSingle) {
        this.observer = observer;
        parent = cachedSingle;
    }

    @Override
    public final void dispose() {
        if (compareAndSet(false, true)) {
            parent.removeObserver(this);
        }
    }

    @Override
    public final boolean isDisposed() {
        return get();
    }
}
