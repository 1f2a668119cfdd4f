/*
 * How long a GATT operation may wait for its callback, and the scheduler that times it.
 */
package operations;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public final class TimeoutConfig {
    public final long timeout;
    public final TimeUnit timeUnit;
    public final Scheduler scheduler;

    public TimeoutConfig(long timeout, TimeUnit timeUnit, Scheduler scheduler) {
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.scheduler = scheduler;
    }
}
