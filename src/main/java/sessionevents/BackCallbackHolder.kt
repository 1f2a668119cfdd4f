/*
 * A session event as it is logged: its type and the session it tells of.
 */
package sessionevents

class BackCallbackHolder(val eventType: EventType, val sessionId: String, val timestampUs: Long) {
    enum class EventType { SESSION_START }
}
