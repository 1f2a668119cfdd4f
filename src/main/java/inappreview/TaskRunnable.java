/*
 * Base for work posted to a handler: run calls execute and routes any Exception into the optional
 * completer. With the no-argument constructor there is no completer, so the exception is dropped.
 */
package inappreview;

import tasks.TaskCompleter;

public abstract class TaskRunnable implements Runnable {
    public final TaskCompleter completer;

    public abstract void execute();

    public TaskRunnable() {
        this.completer = null;
    }

    public TaskRunnable(TaskCompleter completer) {
        this.completer = completer;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            TaskCompleter completer = this.completer;
            if (completer != null) {
                completer.setException(e);
            }
        }
    }
}
