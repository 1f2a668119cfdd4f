/*
 * Delivers an upstream discard (kind 22) to one media-source listener, for the dispatcher's
 * window and the given period.
 */
package F7

import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import app.media.rtsp.RtspHolder

class a_2(
    private val dispatcher: RtspHolder,
    private val listener: MediaSourceEventListener,
    private val periodId: MediaSource.MediaPeriodId,
    private val mediaLoadData: MediaLoadData,
    private val kind: Int
) : Runnable {
    override fun run() {
        listener.onUpstreamDiscarded(dispatcher.index, periodId, mediaLoadData)
    }
}
