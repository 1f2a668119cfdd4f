/*
 * An Rx Scheduler.Worker under the names the workers use: a delayed task goes through
 * scheduleDelayed.
 */
package rx;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import rxdisposables.CallbackEvent;

public abstract class TaskWorker extends Scheduler.Worker {
    public abstract CallbackEvent scheduleDelayed(Runnable run, long delay, TimeUnit unit);

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        return scheduleDelayed(run, delay, unit);
    }
}
