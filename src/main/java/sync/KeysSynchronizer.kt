/*
 * Writes a session's custom keys when they have changed: the keys are marked when changed, and the
 * pending write task is kept until it runs.
 */
package sync

import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import metadata.SessionMetadata
import storage.KeyValueMap

class KeysSynchronizer(val metadata: SessionMetadata, val isInternal: Boolean) {
    val keys = AtomicMarkableReference(KeyValueMap(), false)
    val pendingTask = AtomicReference<Any?>(null)
}
