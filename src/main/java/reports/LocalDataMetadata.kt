/*
 * What a recorded crash event carries besides the error: its custom keys, its session and when it
 * happened (seconds).
 */
package reports

class LocalDataMetadata(val keys: Map<String, String>, val sessionId: String, val timestampSeconds: Long)
