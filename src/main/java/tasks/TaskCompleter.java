/*
 * The side of a task that completes it: setResult ends the task with a value, setException with a
 * failure.
 */
package tasks;

public final class TaskCompleter {
    public final PendingTask task = new PendingTask();

    public void setResult(Object value) {
        task.setResult(value);
    }

    // Fails the task unless it has already ended: a waiting request may be failed on several paths.
    public boolean setException(Exception failure) {
        synchronized (task.getLock()) {
            if (task.getComplete()) {
                return false;
            }
            task.setException(failure);
            return true;
        }
    }
}
