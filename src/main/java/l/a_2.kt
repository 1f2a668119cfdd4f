/*
 * Joins three parts of a message into one string.
 */
package l

object a_2 {
    @JvmStatic
    fun i(first: String, middle: String?, last: String): String = first + middle + last
}
