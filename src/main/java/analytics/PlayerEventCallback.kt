/*
 * An analytics event of the video renderer at its event time: kind 12 its codec failed (the
 * exception), kind 23 its decoder was released (the decoder's name).
 */
package analytics

import androidx.media3.exoplayer.analytics.AnalyticsListener

class PlayerEventCallback(val eventTime: AnalyticsListener.EventTime, val value: Any, val kind: Int) :
    androidx.media3.common.util.ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) {
        if (kind == 12) listener.onVideoCodecError(eventTime, value as Exception)
        else listener.onVideoDecoderReleased(eventTime, value as String)
    }
}
