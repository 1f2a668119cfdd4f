/*
 * Delivers a downstream format change (kind 24) to one media-source listener, for the window and
 * period the dispatcher holds.
 */
package cc

import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import app.media.rtsp.RtspHolder

class i_2(
    private val dispatcher: RtspHolder,
    private val listener: MediaSourceEventListener,
    private val mediaLoadData: MediaLoadData,
    private val kind: Int
) : Runnable {
    override fun run() {
        listener.onDownstreamFormatChanged(dispatcher.index, dispatcher.payload as MediaSource.MediaPeriodId?, mediaLoadData)
    }
}
