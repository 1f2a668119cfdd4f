/*
 * Immutable open-story parameters; internalCall defaults to false when omitted.
 */
package app.peltedor.ui2

import com.fentavio.peltedor.PlayMode

internal data class OpenStoryRequest(
    val daldeLiaId: String,
    val storyId: String?,
    val play: PlayMode,
    val internalCall: Boolean = false
) {
    val groupId get() = daldeLiaId
    val playMode get() = play
}
