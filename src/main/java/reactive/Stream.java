/*
 * A stream of values over an Rx Observable, with the operators the BLE status and scan steps chain:
 * just, merge, map, startWith, switchMap, delay, and through (applies a transformer).
 */
package reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public final class Stream implements ObservableSource {
    public final Observable source;

    public Stream(ObservableSource source) {
        this.source = Observable.wrap(source);
    }

    public static Stream just(Object value) {
        return new Stream(Observable.just(value));
    }

    public static Stream merge(ObservableSource first, ObservableSource second) {
        return new Stream(Observable.merge(first, second));
    }

    public Stream map(Function mapper) {
        return new Stream(source.map(mapper));
    }

    public Stream startWith(Object value) {
        return new Stream(source.startWith(value));
    }

    public Stream switchMap(Function mapper) {
        return new Stream(source.switchMap(mapper));
    }

    public Stream delay(long time, TimeUnit unit, Scheduler scheduler) {
        return new Stream(source.delay(time, unit, scheduler));
    }

    public Stream through(ObservableTransformer transformer) {
        return new Stream(source.compose(transformer));
    }

    @Override
    public void subscribe(Observer observer) {
        source.subscribe(observer);
    }
}
