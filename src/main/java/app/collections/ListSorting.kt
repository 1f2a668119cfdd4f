/*
 * Sorts a list in place by the value a selector gives each item (stable: equal values keep their
 * order).
 */
package app.collections

object ListSorting {
    @Suppress("UNCHECKED_CAST")
    fun <T> sort(selector: (Any?) -> Any?, items: MutableList<T>) {
        items.sortWith { a, b -> compareValues(selector(a) as Comparable<Any>?, selector(b) as Comparable<Any>?) }
    }
}
