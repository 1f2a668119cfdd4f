/*
 * Orders Comparable values ascending for type 0 and descending otherwise, by swapping the
 * arguments; reversed() returns the opposite shared instance, and a value that is not Comparable
 * makes the cast throw.
 */
package app.sort

import java.util.Comparator

class NaturalOrderComparator(
    @JvmField val type: Int
) : Comparator<Any> {

    override fun compare(v: Any, v2: Any): Int = when (type) {
        0 -> (v as Comparable<Any>).compareTo(v2)
        else -> (v2 as Comparable<Any>).compareTo(v)
    }

    override fun reversed(): Comparator<Any> = when (type) {
        0 -> DESCENDING
        else -> ASCENDING
    }

    companion object {
        @JvmField
        val ASCENDING = NaturalOrderComparator(0)

        @JvmField
        val DESCENDING = NaturalOrderComparator(1)
    }
}
