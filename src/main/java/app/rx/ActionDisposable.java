/*
 * Wraps a single observer so an Action runs after the first of success, error or dispose. Terminal
 * signals go downstream before the task runs, and dispose cancels upstream first. The
 * AtomicInteger value is the run-once gate shared by all three paths.
 */
package app.rx;

import io.reactivex.functions.Action;

import io.reactivex.plugins.RxJavaPlugins;

import app.dispatch3.RequestBodyKt;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.SingleObserver;

public final class ActionDisposable extends AtomicInteger implements SingleObserver, Disposable {
    public Disposable upstream;
    public final SingleObserver observer;
    public final Action action;

    public ActionDisposable(SingleObserver observer, Action action) {
        this.observer = observer;
        this.action = action;
    }

    /** Runs the action at most once, reporting any failure instead of throwing. */
    public final void runOnce() {
        // 0 means the task has not run. Only the caller that moves the value to 1 runs it, so a
        // dispose racing with onSuccess still runs it once.
        if (compareAndSet(0, 1)) {
            try {
                this.action.run();
            } catch (Throwable th) {
                RequestBodyKt.rethrowFatal(th);
                RxJavaPlugins.onError(th);
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable callbackEvent) {
        // The handle is stored, and this object passed downstream, only when
        // DisposableState.validate accepts the new handle against the current upstream.
        if (DisposableHelper.validate(this.upstream, callbackEvent)) {
            this.upstream = callbackEvent;
            this.observer.onSubscribe(this);
        }
    }

    @Override
    public final void dispose() {
        // Both dispose and isDisposed read upstream, so they require onSubscribe to have run
        // first.
        this.upstream.dispose();
        runOnce();
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final void onError(Throwable th) {
        this.observer.onError(th);
        runOnce();
    }

    @Override
    public final void onSuccess(Object obj) {
        this.observer.onSuccess(obj);
        runOnce();
    }
}
