/*
 * A future standing for a timer handle: cancelling it disposes the handle.
 */
package schedulers;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import rxdisposables.CallbackEvent;

public final class CancellingFuture implements Future<Object> {
    public final CallbackEvent timer;

    public CancellingFuture(CallbackEvent timer) {
        this.timer = timer;
    }

    /**
     * Cancelling disposes the timer and always answers false, whatever the interrupt flag is.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        timer.dispose();
        return false;
    }

    /**
     * isCancelled and isDone stay false even after cancel, so callers cannot learn the timer's
     * state from this future.
     */
    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return false;
    }

    /**
     * Both get overloads return null at once without waiting.
     */
    @Override
    public Object get() {
        return null;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        return null;
    }
}
