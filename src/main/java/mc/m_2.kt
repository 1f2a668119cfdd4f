/*
 * A callback without arguments.
 */
package mc

interface m_2 {
    fun m()
}
