/*
 * A task that completes once, with a result, a failure or a cancel, and then tells the listeners of
 * that outcome, each on its executor (at once for listeners added after completion).
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class PendingTask {
    /**
     * These are the wrappers queued before completion. Each one hands its call to that listener's
     * executor. finish copies them and clears the list.
     */
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception failure;

    /**
     * The checks run in order: incomplete, then canceled, then failed. A failure comes back
     * wrapped in a RuntimeException, and setResult(null) makes this return null.
     */
    public synchronized Object getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (canceled) throw new IllegalStateException("Task is already canceled");
        if (failure != null) throw new RuntimeException(failure);
        return result;
    }

    // The state as continuation steps read it, under getLock().
    public Object getLock() {
        // Returning this makes the lock the same monitor the synchronized methods use. So
        // TaskCompleter's check of complete and its setException cannot interleave with another
        // finish.
        return this;
    }

    public synchronized boolean getComplete() {
        return complete;
    }

    public synchronized boolean getCanceled() {
        return canceled;
    }

    public synchronized Exception getException() {
        return failure;
    }

    /**
     * The listener runs only when the task neither failed nor was canceled. For example,
     * setResult(null) still calls onSuccess(null).
     */
    public PendingTask addSuccessListener(Executor executor, SuccessListener listener) {
        return listen(executor, () -> {
            if (!canceled && failure == null) listener.onSuccess(result);
        });
    }

    public PendingTask addFailureListener(Executor executor, FailureListener listener) {
        return listen(executor, () -> {
            if (failure != null) listener.onFailure(failure);
        });
    }

    /**
     * This listener runs on every outcome and receives the task itself.
     */
    public PendingTask addCompletionListener(Executor executor, CompletionListener listener) {
        return listen(executor, () -> listener.onComplete(this));
    }

    public PendingTask addCanceledListener(Executor executor, CanceledListener listener) {
        return listen(executor, () -> {
            if (canceled) listener.onCanceled();
        });
    }

    public void setResult(Object value) {
        finish(value, null, false);
    }

    public void setException(Exception value) {
        finish(null, value, false);
    }

    public void cancel() {
        finish(null, null, true);
    }

    /**
     * While the task is incomplete, the call is queued under the lock. Once it is complete, the
     * call goes to its executor at once, outside the lock.
     */
    private PendingTask listen(Executor executor, Runnable call) {
        synchronized (this) {
            if (!complete) {
                waiting.add(() -> executor.execute(call));
                return this;
            }
        }
        executor.execute(call);
        return this;
    }

    /**
     * A second completion throws. For example, cancel after setResult fails with "already
     * complete", and the first outcome stays.
     */
    private void finish(Object value, Exception error, boolean cancel) {
        List<Runnable> calls;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            failure = error;
            canceled = cancel;
            calls = new ArrayList<>(waiting);
            waiting.clear();
        }
        // Listeners are run outside the lock, in the order they were added, each through its own
        // executor.
        for (Runnable call : calls) call.run();
    }

    /** Hears a task's failure. */
    public interface CompletionListener {
        void onComplete(PendingTask task);
    }

    public interface FailureListener {
        void onFailure(Exception failure);
    }

    /** Hears that a task was canceled. */
    public interface CanceledListener {
        void onCanceled();
    }
}
