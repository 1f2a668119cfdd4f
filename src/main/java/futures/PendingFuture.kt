/*
 * A future completed from outside: complete ends it with a value, fail with a failure.
 */
package futures

import com.google.common.util.concurrent.AbstractFuture

class PendingFuture : AbstractFuture<Any?>() {
    fun complete(value: Any?): Boolean = set(value)

    fun fail(failure: Throwable): Boolean = setException(failure)
}
