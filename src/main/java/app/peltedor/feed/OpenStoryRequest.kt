/*
 * An open request of the vertical feed kept until its data has loaded: group, optional item, play
 * mode and whether the view itself asked for it. The feed's form of ui2.OpenStoryRequest, with
 * the feed's play modes.
 */
package app.peltedor.feed

import com.fentavio.peltedor.zentabex.VFPlayMode

internal data class OpenStoryRequest(
    val daldeLiaId: String,
    val storyId: String?,
    val play: VFPlayMode,
    val internalCall: Boolean = false
)
