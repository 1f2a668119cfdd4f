/*
 * Stand-in for the push/marketing SDK's completion callback (not served): told when a Play
 * services task it waited for has completed.
 */
package com.pelteno.insider;

import com.google.android.gms.tasks.Task;

public interface K_2 {
    void onComplete(Task<?> task);
}
