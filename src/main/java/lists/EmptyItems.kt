/*
 * The empty list.
 */
package lists

object EmptyItems {
    val EMPTY: List<Any> = emptyList()
}
