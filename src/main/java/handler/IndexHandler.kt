/*
 * Takes an index that a posted task hands on.
 */
package handler

fun interface IndexHandler {
    fun handle(index: Int)
}
