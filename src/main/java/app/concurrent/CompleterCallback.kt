/*
 * Completes a pending result with a value.
 */
package app.concurrent

fun interface CompleterCallback {
    fun complete(value: Any?)
}
