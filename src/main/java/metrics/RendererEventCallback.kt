/*
 * An analytics event of the audio renderer at its event time: kind 26 its decoder was released
 * (the decoder's name).
 */
package metrics

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener

class RendererEventCallback(val eventTime: AnalyticsListener.EventTime, val decoderName: String, val kind: Int) :
    ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) = listener.onAudioDecoderReleased(eventTime, decoderName)
}
