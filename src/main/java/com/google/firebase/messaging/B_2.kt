/*
 * An intent being processed by the messaging service (a) and the result (b) set once processing
 * is over; DispatchRunnable kind 13 finishes it when the service takes too long.
 */
package com.google.firebase.messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

class B_2(val a: Intent, val b: TaskCompletionSource<Void?> = TaskCompletionSource())

// Sets the result unless one is set already.
fun <T> TaskCompletionSource<T>.d(value: T) = trySetResult(value)
