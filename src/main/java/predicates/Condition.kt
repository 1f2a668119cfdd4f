/*
 * A yes/no test on a value.
 */
package predicates

interface Condition {
    fun test(value: Any): Boolean
}
