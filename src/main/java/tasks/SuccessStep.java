/*
 * Turns a task's result, once it succeeded, into the task that follows it.
 */
package tasks;

public interface SuccessStep {
    PendingTask onSuccess(Object result) throws Exception;
}
