/*
 * Holder that a background job's callbacks share: b is the context they work in, c_2 the
 * container of the job's subscriptions. The kind and flag say what the holder is made for.
 * Kind 11 is a worker's task queue instead: e puts a task at the tail from any thread, h takes the
 * head on the draining thread (null when empty). Kind 10 is a single operator's error fallback:
 * an error is turned into a value by the operator's function, which then goes downstream.
 */
package com.google.android.gms.internal.measurement;

import app.rx.SingleOperator;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.queue.MpscLinkedQueue;

public class j2_2 implements SingleObserver<Object> {
    public final int kind;
    public final boolean flag;
    public Object b;
    public Object c_2;

    public j2_2(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    private MpscLinkedQueue<Object> queue;

    public j2_2(int kind) {
        this(kind, false);
        this.queue = new MpscLinkedQueue<>();
    }

    public boolean e(Object item) {
        return queue.offer(item);
    }

    public Object h() {
        return queue.poll();
    }

    public void clear() {
        queue.clear();
    }

    private SingleOperator parent;
    private SingleObserver<Object> observer;

    @SuppressWarnings("unchecked")
    public j2_2(int kind, SingleOperator parent, SingleObserver<?> observer) {
        this(kind, false);
        this.parent = parent;
        this.observer = (SingleObserver<Object>) observer;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        observer.onSubscribe(disposable);
    }

    @Override
    public void onSuccess(Object value) {
        observer.onSuccess(value);
    }

    @Override
    public void onError(Throwable error) {
        Object value;
        try {
            value = parent.function.apply(error);
        } catch (Throwable failure) {
            Exceptions.throwIfFatal(failure);
            observer.onError(new CompositeException(error, failure));
            return;
        }
        if (value == null) {
            NullPointerException missing = new NullPointerException("Value supplied was null");
            missing.initCause(error);
            observer.onError(missing);
            return;
        }
        observer.onSuccess(value);
    }
}
