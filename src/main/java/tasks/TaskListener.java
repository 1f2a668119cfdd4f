/*
 * Follows a task: source is the continuation (and the lock), listener the completion handler;
 * the outcome of the chained task is passed on to completion.
 */
package tasks;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskListener implements OnSuccessListener<Object>, OnFailureListener, OnCanceledListener {
    public final Object source;
    public volatile Object listener;
    public final TaskCompletionSource<Object> completion;

    public TaskListener(Object source, Object listener, TaskCompletionSource<Object> completion) {
        this.source = source;
        this.listener = listener;
        this.completion = completion;
    }

    @Override
    public void onSuccess(Object result) {
        completion.setResult(result);
    }

    @Override
    public void onFailure(Exception failure) {
        completion.setException(failure);
    }

    @Override
    public void onCanceled() {
        completion.trySetException(new java.util.concurrent.CancellationException());
    }
}
