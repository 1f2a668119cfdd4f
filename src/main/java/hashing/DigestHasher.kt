/*
 * Hashes bytes through the message digest it is given.
 */
package hashing

import java.security.MessageDigest

class DigestHasher(@JvmField val digest: MessageDigest) {
    fun hash(bytes: ByteArray): ByteArray = digest.digest(bytes)
}
