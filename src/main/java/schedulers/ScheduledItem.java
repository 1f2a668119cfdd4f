/*
 * A direct task waiting on the default scheduler's timer: timedSlot holds the timer, and once the
 * delay is over the scheduler runs the item and the handle of that run goes into emitter.
 * Disposing the item disposes both; after its run both slots are dropped.
 */
package schedulers;

import emitters.Emitter;
import emitters.Emitters;

import disposal.SequentialSlot;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import rxdisposables.CallbackEvent;

public final class ScheduledItem extends AtomicReference<Runnable> implements Runnable, CallbackEvent {
    public final SequentialSlot timedSlot = new SequentialSlot();
    public final Emitter emitter = new Emitter();

    public ScheduledItem(Runnable action) {
        super(action);
    }

    @Override
    public void run() {
        Runnable action = get();
        if (action != null) {
            try {
                action.run();
            } finally {
                lazySet(null);
                timedSlot.lazySet(DisposableHelper.DISPOSED);
                emitter.lazySet(Emitters.DISPOSED);
            }
        }
    }

    @Override
    public void dispose() {
        if (getAndSet(null) != null) {
            timedSlot.dispose();
            Emitters.dispose(emitter);
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
