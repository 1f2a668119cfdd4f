/*
 * Chains a task to a continuation that returns another task: the outcome of that task (result,
 * failure or cancel) becomes the outcome of result.
 */
package tasks;

public final class ContinuationTask implements SuccessListener, PendingTask.FailureListener, PendingTask.CanceledListener {
    public final Continuation continuation;
    public final PendingTask result = new PendingTask();

    public ContinuationTask(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(Object value) {
        result.setResult(value);
    }

    @Override
    public void onFailure(Exception failure) {
        result.setException(failure);
    }

    @Override
    public void onCanceled() {
        result.cancel();
    }

    /** Turns a completed task into the next task. */
    public interface Continuation {
        Object then(PendingTask task) throws Exception;
    }
}
