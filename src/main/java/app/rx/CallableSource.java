/*
 * A single source whose subscribe behaviour depends on kind, with the callable called once per
 * subscription. Kind 0 subscribes the observer to the source the callable returns, and kind 1
 * signals the throwable it returns. Any other kind emits the callable's value. A callable failure
 * passes through RequestBodyKt.rethrowFatal and then reaches the observer as onError.
 */
package app.rx;

import app.dispatch3.RequestBodyKt;

import disposal.ReferenceHandle;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

import rx.functions.Functions;

public final class CallableSource extends Single {
    public final int kind;
    public final Callable callable;

    public CallableSource(Callable callable, int i) {
        this.kind = i;
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(SingleObserver observer) {
        switch (this.kind) {
            case 0:
                SingleSource producer;
                try {
                    Object objCall = this.callable.call();
                    // checkNotNull runs inside the try, so any exception it raises follows the
                    // same path as a throwing callable.
                    Functions.checkNotNull(objCall, "The singleSupplier returned a null SingleSource");
                    producer = (SingleSource) objCall;
                } catch (Throwable th) {
                    RequestBodyKt.rethrowFatal(th);
                    // The observer must get onSubscribe before onError, and EmptyDisposable serves
                    // because no other handle exists yet.
                    observer.onSubscribe(EmptyDisposable.INSTANCE);
                    observer.onError(th);
                    break;
                }
                producer.subscribe(observer);
                break;
            case 1:
                Throwable th2;
                try {
                    Object objCall2 = this.callable.call();
                    Functions.checkNotNull(objCall2, "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
                    th2 = (Throwable) objCall2;
                } catch (Throwable th3) {
                    th2 = th3;
                    RequestBodyKt.rethrowFatal(th2);
                }
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onError(th2);
                break;
            default:
                // Lets the observer cancel inside onSubscribe. Disposal is checked before the call
                // and again after it, so a cancelled subscriber receives nothing.
                ReferenceHandle mainCallback = new ReferenceHandle(Functions.emptyRunnable, 1);
                observer.onSubscribe(mainCallback);
                if (!mainCallback.isDisposed()) {
                    Object objCall3;
                    try {
                        objCall3 = this.callable.call();
                        Functions.checkNotNull(objCall3, "The callable returned a null value");
                    } catch (Throwable th4) {
                        RequestBodyKt.rethrowFatal(th4);
                        if (!mainCallback.isDisposed()) {
                            observer.onError(th4);
                        } else {
                            // An error after disposal goes to RxJavaPlugins.onError instead of the
                            // observer.
                            RxJavaPlugins.onError(th4);
                        }
                        break;
                    }
                    if (!mainCallback.isDisposed()) {
                        observer.onSuccess(objCall3);
                    }
                }
                break;
        }
    }
}
