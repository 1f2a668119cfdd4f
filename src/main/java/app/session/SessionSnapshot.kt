/*
 * A performance session: its id and when it started.
 */
package app.session

class SessionSnapshot(val sessionId: String, val startTimeMillis: Long)
