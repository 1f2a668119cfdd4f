/*
 * Records crash events: the session open now (if any), the uncaught-exception handler (which says
 * when it is handling a crash) and the reporter that writes an event to the session's files.
 */
package crash

import java.util.concurrent.atomic.AtomicBoolean
import reports.LocalDataMetadata

class CrashController(val sessionReporter: SessionReporter) {
    var crashHandler: CrashHandler? = null
    var sessionId: String? = null

    fun currentSessionId(): String? = sessionId

    class CrashHandler {
        val isHandlingException = AtomicBoolean(false)
    }

    fun interface SessionReporter {
        fun persistEvent(error: Throwable, thread: Thread, type: String, metadata: LocalDataMetadata, isFatal: Boolean)
    }
}
