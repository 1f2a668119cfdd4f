/*
 * A renderer event run on the listener's handler: kind 1 the audio track was set up with the
 * track config, reported to the player's analytics.
 */
package render

import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.audio.AudioSink
import app.capture.EventDispatcher

class DispatchTask(val dispatcher: EventDispatcher, val config: AudioSink.AudioTrackConfig, val kind: Int) : Runnable {
    override fun run() {
        val analytics = dispatcher.listener.owner.analytics
        val eventTime = analytics.currentEventTime()
        analytics.dispatch(eventTime, AnalyticsListener.EVENT_AUDIO_TRACK_INITIALIZED) { it.onAudioTrackInitialized(eventTime, config) }
    }
}
