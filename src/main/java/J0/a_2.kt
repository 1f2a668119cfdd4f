/*
 * A list of changes a composer records and applies later, as the compiled runtime names it.
 */
package J0

class a_2 {
    val changes = ArrayList<() -> Unit>()
}
