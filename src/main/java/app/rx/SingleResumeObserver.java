/*
 * Delays subscribing to a source single until another stream signals. The first onNext, which also
 * disposes that stream, or onComplete subscribes the source with a ClickEmitter built from this
 * object and the downstream observer. The done flag makes this happen once and sends later errors
 * to ErrorHandler. The atomic value is the other stream's handle, set once, and disposing this
 * object disposes it.
 */
package app.rx;

import app.amani.helpers.ErrorHandler;

import app.cache.ui.ClickEmitter;

import disposal.CallbackEvent;

import handles.DisposableState;

import java.util.concurrent.atomic.AtomicReference;

import reactive.StreamObserver;
import reactive.ValueObserver;
import reactive.ValueProducer;
import reactive.ValueSource;

public final class SingleResumeObserver extends AtomicReference<CallbackEvent> implements StreamObserver, CallbackEvent {
    public boolean done;
    public final ValueObserver observer;
    public final ValueProducer source;

    public SingleResumeObserver(ValueObserver observer, ValueProducer source) {
        this.observer = observer;
        this.source = source;
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        ((ValueSource) this.source).subscribe(new ClickEmitter(6, this, this.observer));
    }

    @Override
    public final void onSubscribe(CallbackEvent callbackEvent) {
        // Only when setOnce accepts the handle does the downstream get this object, so a repeated
        // onSubscribe never reaches the observer.
        if (DisposableState.setOnce(this, callbackEvent)) {
            this.observer.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(Object obj) {
        ((CallbackEvent) get()).dispose();
        onComplete();
    }

    @Override
    public final void dispose() {
        DisposableState.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableState.isDisposed((CallbackEvent) get());
    }

    @Override
    public final void onError(Throwable th) {
        if (this.done) {
            ErrorHandler.onError(th);
            return;
        }
        this.done = true;
        this.observer.onError(th);
    }
}
