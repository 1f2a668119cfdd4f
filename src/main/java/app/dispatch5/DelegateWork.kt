/*
 * A worker that runs another worker in its place once its constraints hold (DispatchRunnable kind
 * 26 starts the delegate, TaskRunner kind 10 finishes it): its parameters (a), the lock (b),
 * whether the constraints have turned unmet meanwhile (c), the future its result goes to (d) and
 * the delegate (e). (The served ConstraintTrackingWorker keeps these private.)
 */
package app.dispatch5

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture

abstract class DelegateWork(context: Context, val a: WorkerParameters) : ListenableWorker(context, a) {
    val b = Any()
    @Volatile var c = false
    val d: SettableFuture<Any?> = SettableFuture.create()
    var e: ListenableWorker? = null
}
