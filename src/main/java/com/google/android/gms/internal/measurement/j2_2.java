/*
 * Holder that a background job's callbacks share: b is the context they work in, c_2 the
 * container of the job's subscriptions. The kind and flag say what the holder is made for.
 */
package com.google.android.gms.internal.measurement;

public class j2_2 {
    public final int kind;
    public final boolean flag;
    public Object b;
    public Object c_2;

    public j2_2(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
