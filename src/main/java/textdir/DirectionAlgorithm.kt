/*
 * Decides a text's direction from its characters from an index on: 0 right-to-left, 1
 * left-to-right, 2 undecided.
 */
package textdir

interface DirectionAlgorithm {
    fun check(i: Int, charSequence: CharSequence): Int
}
