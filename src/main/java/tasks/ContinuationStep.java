/*
 * Turns a completed task into a value (the next task's result), or throws its failure.
 */
package tasks;

public interface ContinuationStep {
    Object continueWith(PendingTask task) throws Exception;
}
