/*
 * Makes a read-only list of one item.
 */
package app.amani.helpers

object ListFactory {
    fun <T> listOf(item: T): List<T> = java.util.Collections.singletonList(item)
}
