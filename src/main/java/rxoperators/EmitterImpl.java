/*
 * A result emitter over an Rx ObservableEmitter; signalError fails it unless it is already done
 * or disposed.
 */
package rxoperators;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

import rx.ResultEmitter;

/**
 * Forwards every ObservableEmitter call unchanged to the wrapped emitter, so the adapter keeps no
 * state of its own and only exposes that emitter as a ResultEmitter. signalError goes through
 * tryOnError, which returns false and drops the error when the emitter is already terminated or
 * disposed. onError, by contrast, hands the error on even then, and RxJava passes such late errors
 * to its global error handler.
 */
public final class EmitterImpl implements ResultEmitter {
    public final ObservableEmitter<Object> emitter;

    public EmitterImpl(ObservableEmitter<Object> emitter) {
        this.emitter = emitter;
    }

    public void signalError(Throwable error) {
        emitter.tryOnError(error);
    }

    @Override
    public void onNext(Object value) {
        emitter.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        emitter.onError(error);
    }

    @Override
    public void onComplete() {
        emitter.onComplete();
    }

    @Override
    public void setDisposable(Disposable disposable) {
        emitter.setDisposable(disposable);
    }

    @Override
    public void setCancellable(Cancellable cancellable) {
        emitter.setCancellable(cancellable);
    }

    @Override
    public boolean isDisposed() {
        return emitter.isDisposed();
    }

    @Override
    public ObservableEmitter<Object> serialize() {
        return emitter.serialize();
    }

    @Override
    public boolean tryOnError(Throwable error) {
        return emitter.tryOnError(error);
    }
}
