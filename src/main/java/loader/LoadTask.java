/*
 * One load of a TaskLoader: whether it was cancelled and how far it got.
 */
package loader;

import content.TaskLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoadTask {
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final TaskLoader taskLoader;
    public volatile TaskStatus status = TaskStatus.PENDING;

    public LoadTask(TaskLoader taskLoader) {
        this.taskLoader = taskLoader;
    }
}
