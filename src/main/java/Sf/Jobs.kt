/*
 * A coroutine job as the recomposer's shutdown names it (DispatchLambda kind 7): m0_2 cancels with
 * a cause (e) or runs a completion handler (I); P_2 is such a handler around a function.
 */
package Sf

import java.util.concurrent.CancellationException

interface m0_2 {
    fun e(cause: CancellationException?)

    fun I(onCancelling: Boolean, handler: P_2): Any?
}

class P_2(private val block: (Throwable?) -> Unit, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = block(cause)
}
