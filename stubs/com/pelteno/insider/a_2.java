/*
 * Stand-in for the push/marketing SDK's Play services task listener (not served): kind 2 hands a
 * completed task to a K_2 callback, kind 3 reports a failure to Insider.putException.
 */
package com.pelteno.insider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class a_2 implements OnCompleteListener, OnFailureListener {
    private final Object target;
    private final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (kind == 2) ((K_2) target).onComplete(task);
    }

    @Override
    public void onFailure(Exception e) {
        if (kind == 3) ((Insider) target).putException(e);
    }
}
