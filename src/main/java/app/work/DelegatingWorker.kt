/*
 * The worker WorkManager runs for work that delegates to another worker once its constraints
 * hold: starting it posts DispatchRunnable kind 26 to the background executor, and its result is
 * the delegate's (or a failure or retry).
 */
package app.work

import android.content.Context
import androidx.work.WorkerParameters
import app.dispatch5.DelegateWork
import app.tasks.DispatchRunnable
import com.google.common.util.concurrent.ListenableFuture

class DelegatingWorker(context: Context, params: WorkerParameters) : DelegateWork(context, params) {
    @Suppress("UNCHECKED_CAST")
    override fun startWork(): ListenableFuture<Result> {
        backgroundExecutor.execute(DispatchRunnable(this, 26))
        return d as ListenableFuture<Result>
    }
}
