/*
 * Encodes session events as JSON: their type, session id and time.
 */
package sessionevents

import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder

object SessionEventCodec {
    /**
     * The encoder is built once and knows only BackCallbackHolder. Each event becomes a JSON
     * object with event_type (the enum name, such as SESSION_START), session_id and
     * event_timestamp_us.
     */
    val encoder: DataEncoder = JsonDataEncoderBuilder()
        .registerEncoder(BackCallbackHolder::class.java, ObjectEncoder<BackCallbackHolder> { event, context ->
            context.add("event_type", event.eventType.name)
                .add("session_id", event.sessionId)
                .add("event_timestamp_us", event.timestampUs)
        })
        .build()
}
