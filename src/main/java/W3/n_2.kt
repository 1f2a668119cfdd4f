/*
 * A future waiting on a job, as the job's completion callback names it (DispatchLambda kind 14):
 * the job's end completes a: done, cancelled, or failed with k(cause).
 */
package W3

import com.google.common.util.concurrent.AbstractFuture

interface n_2 {
    val a: SettableResult<*>
}

class SettableResult<V> : AbstractFuture<V>() {
    fun k(cause: Throwable) = setException(cause)

    public override fun setFuture(future: com.google.common.util.concurrent.ListenableFuture<out V>): Boolean = super.setFuture(future)
}
