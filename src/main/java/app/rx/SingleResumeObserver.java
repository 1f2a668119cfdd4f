/*
 * Delays subscribing to a source single until another stream signals. The first onNext, which also
 * disposes that stream, or onComplete subscribes the source with a ResumeSingleObserver built from
 * this object and the downstream observer. The done flag makes this happen once and sends later
 * errors to RxJavaPlugins. The atomic value is the other stream's handle, set once, and disposing
 * this object disposes it.
 */
package app.rx;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ResumeSingleObserver;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleResumeObserver extends AtomicReference<Disposable> implements Observer, Disposable {
    public boolean done;
    public final SingleObserver observer;
    public final SingleSource source;

    public SingleResumeObserver(SingleObserver observer, SingleSource source) {
        this.observer = observer;
        this.source = source;
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.source.subscribe(new ResumeSingleObserver(this, this.observer));
    }

    @Override
    public final void onSubscribe(Disposable callbackEvent) {
        // Only when setOnce accepts the handle does the downstream get this object, so a repeated
        // onSubscribe never reaches the observer.
        if (DisposableHelper.setOnce(this, callbackEvent)) {
            this.observer.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(Object obj) {
        ((Disposable) get()).dispose();
        onComplete();
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }

    @Override
    public final void onError(Throwable th) {
        if (this.done) {
            RxJavaPlugins.onError(th);
            return;
        }
        this.done = true;
        this.observer.onError(th);
    }
}
