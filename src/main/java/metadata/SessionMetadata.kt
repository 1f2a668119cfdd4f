/*
 * A session's user metadata: the user id (marked while it waits to be written) and the store it is
 * written to.
 */
package metadata

import java.util.concurrent.atomic.AtomicMarkableReference
import storage.MetadataStore

class SessionMetadata(val sessionId: String, val store: MetadataStore) {
    val userId = AtomicMarkableReference<String?>(null, false)
}
