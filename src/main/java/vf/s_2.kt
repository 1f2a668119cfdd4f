/*
 * Keeps in a list (an ArrayList, changed in place) only the entries a filter lets through, as the
 * story views do with a group's stories.
 */
package vf

object s_2 {
    @JvmStatic
    fun <T> v(filter: (Any?) -> Any, list: List<T>) {
        (list as? ArrayList<T>)?.retainAll { filter(it) == true }
    }
}
