/*
 * The map step of a single: the value goes downstream through the function; a function that
 * throws, or returns null, fails the single instead. Errors and the upstream handle pass through.
 */
package app.rx;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

public final class ActionCallback implements SingleObserver {
    public final SingleObserver observer;
    public final Function function;

    public ActionCallback(SingleObserver observer, Function function) {
        this.observer = observer;
        this.function = function;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        observer.onSubscribe(disposable);
    }

    @Override
    public void onSuccess(Object value) {
        Object result;
        try {
            result = function.apply(value);
            if (result == null) {
                throw new NullPointerException("The mapper function returned a null value.");
            }
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            observer.onError(error);
            return;
        }
        observer.onSuccess(result);
    }

    @Override
    public void onError(Throwable error) {
        observer.onError(error);
    }
}
