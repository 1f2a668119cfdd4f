/*
 * Supplies the app's Rx schedulers and a reusable transformer that runs upstream work on the I/O
 * pool and delivers results on the Android main thread.
 */
package networkmanager.Rx;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppRxSchedulers implements RxSchedulers {

    private Observable subscribeIoObserveUi(Observable observable) {
        // subscribeOn sets where the source does its work and observeOn sets where downstream
        // callbacks run. For example, a network call runs on io() and its results reach
        // subscribers on the main thread.
        return observable.subscribeOn(io()).observeOn(androidUI());
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler immediate() {
        // trampoline queues work on the current thread instead of switching threads.
        return Schedulers.trampoline();
    }

    @Override
    public Scheduler androidUI() {
        return AndroidSchedulers.mainThread();
    }

    public <T> ObservableTransformer<T, T> applySchedulers() {
        // The transformer holds no state, so one instance can be passed to compose on any stream.
        return this::subscribeIoObserveUi;
    }

}
