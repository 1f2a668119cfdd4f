/*
 * Continues a successful task with a new task.
 */
package ca

interface f<T, R> {
    fun v(result: T): o_2<R>
}
