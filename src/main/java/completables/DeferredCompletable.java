/*
 * A completable made afresh for each subscriber from its supplier (kind 3); runOn subscribes it
 * on a scheduler.
 */
package completables;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public final class DeferredCompletable extends Completable {
    public final Callable<? extends CompletableSource> supplier;
    public final int kind;

    public DeferredCompletable(Callable<? extends CompletableSource> supplier, int kind) {
        this.supplier = supplier;
        this.kind = kind;
    }

    public Completable runOn(Scheduler scheduler) {
        return subscribeOn(scheduler);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Completable.defer(supplier).subscribe(observer);
    }
}
