/*
 * A task handed straight to an executor service. The future the service answers is kept, so that
 * disposing the task cancels it; the thread running it is not interrupted by its own dispose.
 */
package schedulers;

import app.helpers.ErrorHooks;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import rxdisposables.CallbackEvent;

public final class DirectTask extends AtomicReference<Future<?>> implements Callable<Void>, CallbackEvent {
    /**
     * These two sentinel futures are compared by identity only and are never run; they mark the
     * slot as finished or disposed.
     */
    static final Future<?> FINISHED = new java.util.concurrent.FutureTask<Void>(() -> null);
    static final Future<?> DISPOSED = new java.util.concurrent.FutureTask<Void>(() -> null);
    public final Runnable runnable;
    /**
     * dispose and setFuture compare against runner to tell whether the task's own thread is
     * calling. If it is, cancel gets false so that thread is not interrupted.
     */
    public Thread runner;

    public DirectTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Void call() {
        runner = Thread.currentThread();
        try {
            runnable.run();
        } catch (Throwable error) {
            ErrorHooks.onError(error);
        } finally {
            // After a run, the slot holds FINISHED, so a later setFuture or dispose leaves the
            // stored future alone.
            lazySet(FINISHED);
            runner = null;
        }
        return null;
    }

    public void setFuture(Future<?> future) {
        // The loop retries until the compare-and-set succeeds against a concurrent dispose. If the
        // task already finished, the future is dropped. If it was disposed before the executor
        // answered, the new future is cancelled here.
        while (true) {
            Future<?> current = get();
            if (current == FINISHED) {
                return;
            }
            if (current == DISPOSED) {
                future.cancel(runner != Thread.currentThread());
                return;
            }
            if (compareAndSet(current, future)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        Future<?> current = get();
        if (current != FINISHED && current != DISPOSED) {
            // getAndSet lets only one caller take the stored future and cancel it. A null means no
            // future has been set yet; setFuture will then see DISPOSED and cancel it.
            current = getAndSet(DISPOSED);
            if (current != null && current != FINISHED && current != DISPOSED) {
                current.cancel(runner != Thread.currentThread());
            }
        }
    }

    @Override
    public boolean isDisposed() {
        // This is also true after a normal run.
        Future<?> current = get();
        return current == FINISHED || current == DISPOSED;
    }
}
