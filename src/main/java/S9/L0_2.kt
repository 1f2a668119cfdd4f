/*
 * A read-only list of one item.
 */
package S9

object L0_2 {
    fun <T> k(item: T): List<T> = java.util.Collections.singletonList(item)
}
