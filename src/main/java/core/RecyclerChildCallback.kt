/*
 * A list's child callback: the list it belongs to, and removing the list's view at an offset.
 */
package core

interface RecyclerChildCallback {
    val host: Any?

    fun removeChildAt(offset: Int)
}
