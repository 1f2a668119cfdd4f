/*
 * An Rx Scheduler under the names the schedulers use: a delayed direct task goes through
 * scheduleDirectDelayed, a periodic one through schedulePeriodicDirect, each answering the handle
 * that cancels it.
 */
package rx;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import rxdisposables.CallbackEvent;
import rxoperators.RepeatingAction;

/**
 * Lets a subclass supply just createWorker and scheduleDirectDelayed, since Rx's direct-scheduling
 * entry points are routed onto these methods. schedulePeriodicDirect falls back to the base
 * Scheduler's periodic scheduling and wraps the resulting Disposable in a CallbackEvent that
 * forwards dispose and isDisposed. It calls super, not the override, so it does not loop back into
 * schedulePeriodicallyDirect. A plain Runnable is adapted to a RepeatingAction by a method
 * reference; one that already is a RepeatingAction passes through unchanged.
 */
public abstract class TaskScheduler extends Scheduler {
    @Override
    public abstract TaskWorker createWorker();

    public abstract CallbackEvent scheduleDirectDelayed(Runnable run, long delay, TimeUnit unit);

    public CallbackEvent schedulePeriodicDirect(RepeatingAction action, long initialDelay, long period, TimeUnit unit) {
        Disposable task = super.schedulePeriodicallyDirect(action, initialDelay, period, unit);
        return new CallbackEvent() {
            @Override
            public void dispose() {
                task.dispose();
            }

            @Override
            public boolean isDisposed() {
                return task.isDisposed();
            }
        };
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return scheduleDirectDelayed(run, delay, unit);
    }

    @Override
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        return schedulePeriodicDirect(run instanceof RepeatingAction ? (RepeatingAction) run : run::run, initialDelay, period, unit);
    }
}
