/*
 * Where an ordered executor's worker is: idle, being queued, queued, or running tasks.
 */
package sequential;

public enum WorkerState {
    IDLE, QUEUING, QUEUED, RUNNING
}
