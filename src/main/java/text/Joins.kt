/*
 * Builds a message from two values set between a prefix, a separator and a suffix, e.g.
 * "overflow: checkedAdd(1, 2)".
 */
package text

object Joins {
    @JvmStatic
    fun joinPair(first: Int, second: Int, prefix: String, separator: String, suffix: String): String =
        prefix + first + separator + second + suffix
}
