/*
 * A source of values that can be asked whether it is empty and reset.
 */
package providers

interface ValueProvider {
    fun isEmpty(): Boolean

    fun reset()
}
