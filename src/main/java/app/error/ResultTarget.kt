/*
 * Takes a result, or null for none.
 */
package app.error

fun interface ResultTarget {
    fun deliver(result: Any?)
}
