/*
 * Completes a future with a value, once.
 */
package app.concurrent

import java.util.concurrent.CompletableFuture

class Completer {
    val future = CompletableFuture<Any?>()

    fun set(value: Any?): Boolean = future.complete(value)
}
