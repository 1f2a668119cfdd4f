/*
 * Maps a stream time to the time it is played at.
 */
package E2

interface g_2 {
    fun c(unused: Long): Long
}
