/*
 * A result set once from outside: value is null while pending, then the result (NULL for a null
 * one), a CancelledState or the failure. setFuture takes over another future's outcome when it is
 * done.
 */
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class SettableResult {
    public volatile Object value;

    // The value of a result that is null, told apart from pending.
    public static final Object NULL = new Object();

    public synchronized boolean set(Object result) {
        if (value != null) return false;
        value = result != null ? result : NULL;
        return true;
    }

    public synchronized boolean setException(Throwable failure) {
        if (value != null) return false;
        value = failure;
        return true;
    }

    public void setFuture(ListenableFuture<?> future) {
        future.addListener(() -> {
            try {
                set(future.get());
            } catch (CancellationException cancelled) {
                synchronized (this) {
                    if (value == null) value = new CancelledState(false);
                }
            } catch (ExecutionException failed) {
                setException(failed.getCause());
            } catch (InterruptedException interrupted) {
                Thread.currentThread().interrupt();
            }
        }, Runnable::run);
    }
}
