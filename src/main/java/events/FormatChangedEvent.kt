/*
 * A player event: the format of the video going into its decoder has changed (with whether the
 * decoder could be reused), at the event's time.
 */
package events

import androidx.media3.common.Format
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderReuseEvaluation
import core.state.StateSnapshot

class FormatChangedEvent(val eventTime: StateSnapshot, val format: Format?, val evaluation: DecoderReuseEvaluation?) : ListenerSet.Event<Any> {
    fun interface Listener {
        fun onInputFormatChanged(eventTime: StateSnapshot, format: Format?, evaluation: DecoderReuseEvaluation?)
    }

    override fun invoke(listener: Any) {
        (listener as? Listener)?.onInputFormatChanged(eventTime, format, evaluation)
    }
}
