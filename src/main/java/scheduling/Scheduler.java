/*
 * Where a BLE connection's callbacks run.
 */
package scheduling;

public interface Scheduler {
    void schedule(Runnable task);
}
