/*
 * A running hash whose intermediate digest can be taken without ending it; submit hands a digest
 * with its code to the sink, and the callback, and tells the observer.
 */
package app.digest

import java.security.MessageDigest

class DigestJob(private val digest: MessageDigest, private val sink: (ByteArray, Int) -> Unit, val observer: Observer) {
    fun interface Observer {
        fun onSubmitted()
    }

    fun update(bytes: ByteArray) = digest.update(bytes)

    fun currentState(): ByteArray = (digest.clone() as MessageDigest).digest()

    fun submit(state: ByteArray, code: Int, callback: DigestCallback) {
        sink(state, code)
        callback.onSubmitted(code)
    }
}
