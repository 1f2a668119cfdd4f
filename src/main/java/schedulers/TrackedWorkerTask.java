/*
 * A worker's queued task held in the worker's task set: it leaves the set once run or disposed,
 * so disposing the worker cancels only what is still waiting.
 */
package schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

import rxdisposables.CallbackEvent;
import rxdisposables.CompositeCallbackEvent;

public final class TrackedWorkerTask extends AtomicBoolean implements Runnable, CallbackEvent {
    public final Runnable runnable;
    public final CompositeCallbackEvent tasks;

    public TrackedWorkerTask(Runnable runnable, CompositeCallbackEvent tasks) {
        this.runnable = runnable;
        this.tasks = tasks;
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
            tasks.delete(this);
        }
    }

    @Override
    public void dispose() {
        if (compareAndSet(false, true)) {
            tasks.delete(this);
        }
    }

    @Override
    public boolean isDisposed() {
        return get();
    }
}
