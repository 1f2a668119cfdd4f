/*
 * Makes the queues, digests and ranges a worker uses.
 */
package queues

import media.Range

interface QueueFactory {
    fun createDeque(): Any

    fun createDigest(): Any

    fun createRange(start: Int, end: Int): Range
}
