/*
 * Joins an element and a list into a new list: the element first, then the list's elements.
 */
package listops

object ListJoin {
    @JvmStatic
    fun <T> join(first: T, rest: List<T>): List<T> = listOf(first) + rest
}
