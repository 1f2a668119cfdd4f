/*
 * A list that can't change: a copy of what it was made from.
 */
package collect

import java.util.Collections

class FrozenList private constructor(private val items: List<Any?>) : List<Any?> by items {
    companion object {
        fun copyOf(items: List<Any?>): FrozenList = FrozenList(Collections.unmodifiableList(ArrayList(items)))
    }
}
