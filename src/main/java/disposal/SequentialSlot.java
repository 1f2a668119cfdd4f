/*
 * A slot holding one handle at a time: replace swaps in a new one without disposing the old,
 * and once the slot is disposed every handle put in is disposed at once.
 */
package disposal;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import rxdisposables.CallbackEvent;

public final class SequentialSlot extends AtomicReference<Disposable> implements CallbackEvent {
    public SequentialSlot() {
    }

    public SequentialSlot(Disposable initial) {
        lazySet(initial);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
