/*
 * Makes a new, empty object.
 */
package E1

interface b_2<T> {
    fun b(): T
}
