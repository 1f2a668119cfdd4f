/*
 * An immutable byte sequence: okio's ByteString.
 */
package buffers

typealias ByteSequence = okio.ByteString
