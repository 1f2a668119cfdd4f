/*
 * Completion of the recomposer's effect job (kind 4, the one kind named): once the job is done the
 * recomposer keeps the cause it shut down with (the job's own cause added to it) and is ShutDown.
 */
package app.dispatch2

class PairDispatchLambda(val kind: Int, val owner: Any?, val cause: Throwable?) : (Throwable?) -> Unit {
    override fun invoke(jobCause: Throwable?) {
        val recomposer = owner as I0.d0_2
        synchronized(recomposer.c_2) {
            recomposer.e = cause?.apply { if (jobCause != null && jobCause !== this) addSuppressed(jobCause) }
            recomposer.s.f(I0.X_2.ShutDown)
        }
    }
}
