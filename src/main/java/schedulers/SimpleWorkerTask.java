/*
 * A worker's queued task that is not tracked: disposing it only makes the drain skip it.
 */
package schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

import rxdisposables.CallbackEvent;

public final class SimpleWorkerTask extends AtomicBoolean implements Runnable, CallbackEvent {
    public final Runnable runnable;

    public SimpleWorkerTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (get()) {
            return;
        }
        try {
            runnable.run();
        } finally {
            lazySet(true);
        }
    }

    @Override
    public void dispose() {
        lazySet(true);
    }

    @Override
    public boolean isDisposed() {
        return get();
    }
}
