/*
 * Creates a component from the container of its dependencies.
 */
package gb

interface d<T> {
    fun L(container: q_2): T
}
