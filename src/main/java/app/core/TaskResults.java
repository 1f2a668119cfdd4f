/*
 * Tasks already complete with a value.
 */
package app.core;

import tasks.PendingTask;

public final class TaskResults {
    public static PendingTask completed(Object value) {
        PendingTask task = new PendingTask();
        task.setResult(value);
        return task;
    }
}
