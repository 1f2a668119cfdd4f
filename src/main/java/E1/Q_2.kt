/*
 * The receivers registered under one key, as their cancellation callback sees them (DispatchLambda
 * kind 2): a failure is posted to h as b0_2, and the opened resource j, if opened, is closed.
 */
package E1

import java.io.Closeable

interface Q_2 {
    val h: FailureSink
    val j: Lazy<Closeable>
}

fun interface FailureSink {
    fun g(value: Any?)
}

class b0_2(val cause: Throwable)
