/*
 * The scheduler whose timer the executor schedulers borrow when their executor cannot wait by
 * time: one daemon thread that runs tasks after their delay.
 */
package rxschedulers;

import java.util.concurrent.Executors;

import rx.TaskScheduler;
import schedulers.ExecutorScheduler;

public final class SchedulerDefaults {
    public static final TaskScheduler fallback = new ExecutorScheduler(Executors.newSingleThreadScheduledExecutor(run -> {
        Thread thread = new Thread(run, "RxSingleScheduler");
        thread.setDaemon(true);
        return thread;
    }));
}
