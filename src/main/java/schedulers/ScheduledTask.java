/*
 * A worker's timed task: waits in the worker's task set until its delay is over, runs, and
 * leaves the set; disposing it cancels the timer's future and takes it out of the set.
 */
package schedulers;

import app.helpers.ErrorHooks;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rxdisposables.CallbackEvent;
import rxdisposables.CompositeCallbackEvent;

public final class ScheduledTask implements Runnable, Callable<Object>, CallbackEvent {
    public final Runnable action;
    public final CompositeCallbackEvent parent;
    /**
     * The timer's future arrives after scheduling, through setFuture.
     */
    public final AtomicReference<Future<?>> future = new AtomicReference<>();
    /**
     * Whichever of run's finally and dispose flips done first is the one that deletes this task
     * from parent, so the delete happens once.
     */
    public final AtomicBoolean done = new AtomicBoolean();

    public ScheduledTask(Runnable action, CompositeCallbackEvent parent) {
        this.action = action;
        this.parent = parent;
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    @Override
    public void run() {
        // A task already done or disposed skips its action.
        if (done.get()) {
            return;
        }
        try {
            action.run();
        } catch (Throwable error) {
            // Errors go to ErrorHooks and are not rethrown, so call still returns null.
            ErrorHooks.onError(error);
        } finally {
            if (done.compareAndSet(false, true)) {
                parent.delete(this);
            }
        }
    }

    public void setFuture(Future<?> next) {
        future.set(next);
        // If dispose ran before the future arrived, the future is cancelled as soon as it is set.
        if (disposed) {
            next.cancel(false);
        }
    }

    private volatile boolean disposed;

    @Override
    public void dispose() {
        disposed = true;
        Future<?> current = future.get();
        if (current != null) {
            // cancel(false) does not interrupt an action that is already running.
            current.cancel(false);
        }
        if (done.compareAndSet(false, true)) {
            parent.delete(this);
        }
    }

    @Override
    public boolean isDisposed() {
        // This is also true after a normal run, since done is set then.
        return disposed || done.get();
    }
}
