/*
 * List lookups by index as the code calls them: getOrNull and getSafely give null outside the
 * list, elementAt throws there.
 */
package app.core

object ListAccess {
    @JvmStatic
    fun <T> getOrNull(list: List<T>, index: Int): T? = list.getOrNull(index)

    @JvmStatic
    fun <T> getSafely(list: List<T>, index: Int): T? = list.getOrNull(index)

    @JvmStatic
    fun <T> elementAt(list: List<T>, index: Int): T = list.elementAt(index)
}
