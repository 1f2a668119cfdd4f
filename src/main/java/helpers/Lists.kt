/*
 * A list of one item.
 */
package helpers

object Lists {
    fun <T> of(item: T): List<T> = listOf(item)
}
