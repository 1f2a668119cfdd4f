/*
 * Takes the items a scanner finds, with a code saying where they came from.
 */
package Q9

interface a_2 {
    fun b(item: u9.j_2, code: Int)
}
