/*
 * A value that a coroutine completes later: kotlinx's Deferred.
 */
package async

typealias DeferredValue = kotlinx.coroutines.Deferred<*>
