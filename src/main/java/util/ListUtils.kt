/*
 * List reads that give null in place of an index out of range.
 */
package util

object ListUtils {
    @JvmStatic
    fun <T> getOrNull(list: List<T>, index: Int): T? = list.getOrNull(index)
}
