/*
 * A disposable that holds a value until it is disposed; kind 1 holds a Runnable, run once when
 * the handle is disposed.
 */
package disposal;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHandle extends AtomicReference<Object> implements Disposable {
    public final int kind;

    public ReferenceHandle(Object value, int kind) {
        super(value);
        this.kind = kind;
    }

    @Override
    public void dispose() {
        Object value = getAndSet(null);
        if (value != null && kind == 1) {
            ((Runnable) value).run();
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
