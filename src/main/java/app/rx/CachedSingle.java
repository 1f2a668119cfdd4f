/*
 * Caches the one result of an upstream source, such as a SingleOperator, and replays it to every
 * subscriber. Subscribers live in a copy-on-write array that is swapped with compareAndSet, and
 * the first subscription starts the only upstream subscription. A terminal signal stores the value
 * or error, swaps in TERMINATED and notifies the live handles. Later subscribers find TERMINATED
 * and get the cached result at once.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import disposal.CallbackEvent;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

public final class CachedSingle extends Single implements SingleObserver {
    public static final ObserverDisposable[] EMPTY = new ObserverDisposable[0];
    /**
     * EMPTY and TERMINATED are distinct zero-length arrays. Completion is detected by identity
     * with TERMINATED, and removeObserver finds nothing to remove in either.
     */
    public static final ObserverDisposable[] TERMINATED = new ObserverDisposable[0];
    public Throwable error;
    public final AtomicReference<ObserverDisposable[]> observers;
    public final SingleSource source;
    public Object value;
    /**
     * Counts subscriptions and is never decremented, so only the first one subscribes upstream and
     * the source runs at most once.
     */
    public final AtomicInteger wip;

    public CachedSingle(SingleOperator upstream) {
        this.source = upstream;
        this.wip = new AtomicInteger();
        this.observers = new AtomicReference<>(EMPTY);
    }

    @Override
    public void onSubscribe(Disposable callbackEvent) {
    }

    @Override
    public void subscribeActual(SingleObserver observer) {
        // The handle reaches the observer before it is registered, so the observer may dispose it
        // inside onSubscribe; the check after the add handles that case.
        ObserverDisposable callbackEvent = new ObserverDisposable(observer, this);
        observer.onSubscribe(callbackEvent);
        while (true) {
            AtomicReference<ObserverDisposable[]> atomicReference = this.observers;
            ObserverDisposable[] current = atomicReference.get();
            if (current == TERMINATED) {
                // A non-null error wins; otherwise the cached value, which may be null, is
                // delivered.
                Throwable th = this.error;
                if (th != null) {
                    observer.onError(th);
                    return;
                } else {
                    observer.onSuccess(this.value);
                    return;
                }
            }
            int length = current.length;
            ObserverDisposable[] next = new ObserverDisposable[length + 1];
            System.arraycopy(current, 0, next, 0, length);
            next[length] = callbackEvent;
            // Retries while the array is unchanged. If another thread replaced it, the outer loop
            // rebuilds from the fresh snapshot, which may now be TERMINATED.
            do {
                if (atomicReference.compareAndSet(current, next)) {
                    // Covers a dispose that ran before this add was visible, when removeObserver
                    // had nothing to find.
                    if (callbackEvent.get()) {
                        removeObserver(callbackEvent);
                    }
                    if (this.wip.getAndIncrement() == 0) {
                        this.source.subscribe(this);
                        return;
                    }
                    return;
                }
            } while (atomicReference.get() == current);
        }
    }

    /**
     * Finds the handle by identity and publishes a copy without it. For example, removing b from
     * [a, b, c] copies [a] and then c into index 1, giving [a, c]. Removing the last handle
     * publishes the shared EMPTY. An absent handle, or a zero-length array, returns with no
     * change.
     */
    public final void removeObserver(ObserverDisposable callbackEvent) {
        while (true) {
            AtomicReference<ObserverDisposable[]> atomicReference = this.observers;
            ObserverDisposable[] current = atomicReference.get();
            int length = current.length;
            if (length == 0) {
                return;
            }
            int index = 0;
            while (true) {
                if (index >= length) {
                    index = -1;
                    break;
                } else if (current[index] == callbackEvent) {
                    break;
                } else {
                    index++;
                }
            }
            if (index < 0) {
                return;
            }
            ObserverDisposable[] next;
            if (length == 1) {
                next = EMPTY;
            } else {
                next = new ObserverDisposable[length - 1];
                System.arraycopy(current, 0, next, 0, index);
                System.arraycopy(current, index + 1, next, index, (length - index) - 1);
            }
            do {
                if (atomicReference.compareAndSet(current, next)) {
                    return;
                }
            } while (atomicReference.get() == current);
        }
    }

    @Override
    public void onError(Throwable th) {
        // The error is written before getAndSet publishes TERMINATED, so a subscriber that sees
        // TERMINATED also sees this field.
        this.error = th;
        for (ObserverDisposable callbackEvent : this.observers.getAndSet(TERMINATED)) {
            if (!callbackEvent.get()) {
                callbackEvent.observer.onError(th);
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        this.value = obj;
        for (ObserverDisposable callbackEvent : this.observers.getAndSet(TERMINATED)) {
            if (!callbackEvent.get()) {
                callbackEvent.observer.onSuccess(obj);
            }
        }
    }
}
