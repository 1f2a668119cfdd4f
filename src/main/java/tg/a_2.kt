/*
 * Read-only lists: of one item (l) and a copy of a list (w).
 */
package tg

object a_2 {
    fun <T> l(item: T): List<T> = java.util.Collections.singletonList(item)

    fun <T> w(items: List<T>): List<T> = java.util.Collections.unmodifiableList(ArrayList(items))
}
