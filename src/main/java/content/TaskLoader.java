/*
 * A loader that runs one LoadTask at a time: runningTask is the one whose result is published to
 * listener, cancellingTask one still being cancelled, pendingTask the one waiting for it.
 */
package content;

import lifecycle.LoaderLiveData;
import loader.LoadTask;
import loader.TaskStatus;

public final class TaskLoader {
    public LoadTask runningTask;
    public LoadTask cancellingTask;
    public LoadTask pendingTask;
    public boolean abandoned;
    public LoaderLiveData listener;

    // Starts the pending task once no cancellation is outstanding.
    public void executePendingTask() {
        if (cancellingTask == null && pendingTask != null) {
            runningTask = pendingTask;
            pendingTask = null;
            runningTask.status = TaskStatus.RUNNING;
        }
    }
}
