/*
 * A changeable copy of a list.
 */
package app.collections

object ListCopies {
    fun <T> copyOf(items: Collection<T>): MutableList<T> = ArrayList(items)
}
