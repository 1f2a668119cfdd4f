/*
 * The side of a task that completes it: setResult ends the task with a value.
 */
package tasks;

public final class TaskCompleter {
    public final PendingTask task = new PendingTask();

    public void setResult(Object value) {
        task.setResult(value);
    }
}
