/*
 * A task queued on the crash reporter's worker, picked by kind: 10 persists the user id the
 * metadata now holds.
 */
package app.effects

import java.util.concurrent.atomic.AtomicMarkableReference

class QueuedTask(val metadata: mb.Metadata, val kind: Int) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val reference = metadata.h as AtomicMarkableReference<String?>
        synchronized(reference) {
            metadata.persistedUserId = reference.reference
            reference.attemptMark(reference.reference, false)
        }
    }
}
