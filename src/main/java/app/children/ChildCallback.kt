/*
 * A list's child callback: the list it belongs to, and removing the list's view at an offset.
 */
package app.children

interface ChildCallback {
    val owner: Any?

    fun removeAt(offset: Int)
}
