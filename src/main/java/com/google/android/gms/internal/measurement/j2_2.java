/*
 * Holder that a background job's callbacks share: b is the context they work in, c_2 the
 * container of the job's subscriptions. The kind and flag say what the holder is made for.
 * Kind 11 is a worker's task queue instead: e puts a task at the tail from any thread, h takes the
 * head on the draining thread (null when empty).
 */
package com.google.android.gms.internal.measurement;

import io.reactivex.internal.queue.MpscLinkedQueue;

public class j2_2 {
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
}
