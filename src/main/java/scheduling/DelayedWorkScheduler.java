/*
 * Holds back work with an initial delay and then hands it to the wrapped scheduler.
 */
package scheduling;

import androidx.work.impl.Scheduler;

public final class DelayedWorkScheduler {
    public static final String TAG = "DelayedWorkTracker";
    public final Scheduler scheduler;

    public DelayedWorkScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
