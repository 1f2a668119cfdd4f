/*
 * The byte buffer the path and protocol helpers write into: okio's Buffer.
 */
package buffers

typealias DataBuffer = okio.Buffer
