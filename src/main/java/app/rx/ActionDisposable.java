/*
 * Wraps a single observer so a Task runs after the first of success, error or dispose. Terminal
 * signals go downstream before the task runs, and dispose cancels upstream first. The
 * AtomicInteger value is the run-once gate shared by all three paths.
 */
package app.rx;

import actions.Task;

import app.amani.helpers.ErrorHandler;

import app.dispatch3.RequestBodyKt;

import disposal.CallbackEvent;

import handles.DisposableState;

import java.util.concurrent.atomic.AtomicInteger;

import reactive.ValueObserver;

public final class ActionDisposable extends AtomicInteger implements ValueObserver, CallbackEvent {
    public CallbackEvent upstream;
    public final ValueObserver observer;
    public final Task action;

    public ActionDisposable(ValueObserver observer, Task action) {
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
                ErrorHandler.onError(th);
            }
        }
    }

    @Override
    public final void onSubscribe(CallbackEvent callbackEvent) {
        // The handle is stored, and this object passed downstream, only when
        // DisposableState.validate accepts the new handle against the current upstream.
        if (DisposableState.validate(this.upstream, callbackEvent)) {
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
