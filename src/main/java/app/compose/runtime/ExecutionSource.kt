/*
 * Work that a DeferredTask of kind 0 hands to its executor: the executor's DispatchTask runs it.
 */
package app.compose.runtime

fun interface ExecutionSource {
    fun execute()
}
