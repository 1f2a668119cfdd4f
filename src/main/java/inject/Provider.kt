/*
 * Gives an instance when asked (a dependency provider).
 */
package inject

fun interface Provider {
    fun get(): Any?
}
