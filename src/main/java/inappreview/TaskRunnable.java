/*
 * Base for work posted to a handler: run calls execute and routes any Exception into the optional
 * completer. With the no-argument constructor there is no completer, so the exception is dropped.
 */
package inappreview;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
    public final TaskCompletionSource completer;

    public abstract void execute();

    public TaskRunnable() {
        this.completer = null;
    }

    public TaskRunnable(TaskCompletionSource completer) {
        this.completer = completer;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            TaskCompletionSource completer = this.completer;
            if (completer != null) {
                completer.setException(e);
            }
        }
    }
}
