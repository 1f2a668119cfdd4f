/*
 * The application-thread side of the player: the playback state it shows, the operations still
 * waiting for the internal thread's acknowledgement, the masking position used meanwhile, the
 * playlist's source holders, and the last state change with its discontinuity.
 */
package player

class PlayerImpl(var playbackState: PlaybackState, val sourceHolders: List<SourceHolder>) {
    var pendingInitialSeekCount = 0
    var pendingSeekAcks = 0
    var hasPendingChange = false
    var maskingWindowIndex = -1
    var maskingPositionMs = 0L
    val period = Period()
    var discontinuityReason = -1
    var discontinuityStartPositionUs = 0L

    fun updatePlaybackState(state: PlaybackState, timelineChangeReason: Int, positionDiscontinuity: Boolean, discontinuityReason: Int, windowStartPositionUs: Long, ignoreUntil: Int, repeatCurrentItem: Boolean) {
        playbackState = state
        if (positionDiscontinuity) {
            this.discontinuityReason = discontinuityReason
            discontinuityStartPositionUs = windowStartPositionUs
        }
    }
}
