/*
 * Receives the error a story coroutine ended with (null when it ended without one).
 */
package app.coroutines

fun interface CoroutineErrorHandler {
    fun handleError(error: Throwable?)
}
