/*
 * Stand-in for the push/marketing SDK's callback bound to the task that shows an in-app message
 * (not served): it keeps the task and its kind.
 */
package com.pelteno.insider;

public final class ActionCallback {
    public final Object task;
    public final int kind;

    public ActionCallback(Object task, int kind) {
        this.task = task;
        this.kind = kind;
    }
}
