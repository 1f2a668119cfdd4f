/*
 * A file system path: okio's Path.
 */
package buffers

typealias FilePath = okio.Path
