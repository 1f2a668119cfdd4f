/*
 * Something that can be reset to its start.
 */
package key

interface I_2 {
    fun a()
}
