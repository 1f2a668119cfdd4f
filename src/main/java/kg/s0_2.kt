/*
 * Supplies a text value.
 */
package kg

interface s0_2 {
    fun i(): String
}
