/*
 * Hears that a task is complete.
 */
package ca

interface c {
    fun h(g: g_2?)
}
