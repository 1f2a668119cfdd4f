/*
 * Refreshes what the player shows from its current state.
 */
package media

fun interface PlaybackHandler {
    fun refresh()
}
