/*
 * Read-only lists as okhttp's utilities make them: of one value (l), or a copy of a list (w).
 */
package tg

import java.util.Collections

object a_2 {
    @JvmStatic
    fun <T> l(value: T): List<T> = Collections.singletonList(value)

    @JvmStatic
    fun <T> w(list: List<T>): List<T> = Collections.unmodifiableList(ArrayList(list))
}
