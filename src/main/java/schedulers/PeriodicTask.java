/*
 * A task an executor service runs at a fixed rate. A run that throws stops the repetition: the
 * error goes to the error hooks and the future is cancelled.
 */
package schedulers;

import app.helpers.ErrorHooks;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import rxdisposables.CallbackEvent;

public final class PeriodicTask extends AtomicReference<Future<?>> implements Runnable, CallbackEvent {
    public final Runnable runnable;
    public volatile boolean disposed;

    public PeriodicTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable error) {
            dispose();
            ErrorHooks.onError(error);
        }
    }

    public void setFuture(Future<?> future) {
        set(future);
        if (disposed) {
            future.cancel(false);
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        Future<?> future = get();
        if (future != null) {
            future.cancel(false);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
