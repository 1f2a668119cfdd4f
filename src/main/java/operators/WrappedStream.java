/*
 * An observable over a source stream, the operator chosen by kind: 1 drops a value equal to the
 * one before it, 3 skips the first value, 4 passes the source on as it is.
 */
package operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class WrappedStream extends Observable {
    public final ObservableSource source;
    public final int kind;

    public WrappedStream(ObservableSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        switch (kind) {
            case 1:
                Observable.wrap(source).distinctUntilChanged().subscribe(observer);
                break;
            case 3:
                Observable.wrap(source).skip(1).subscribe(observer);
                break;
            default:
                source.subscribe(observer);
                break;
        }
    }
}
