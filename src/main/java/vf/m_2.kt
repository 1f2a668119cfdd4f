/*
 * List helpers of the story views: a changeable copy of a list (b0), its first entry or null (C).
 */
package vf

object m_2 {
    @JvmStatic
    fun <T> b0(list: Collection<T>): MutableList<T> = ArrayList(list)

    @JvmStatic
    fun <T> C(list: List<T>): T? = list.firstOrNull()
}
