/*
 * A file system path (okio's).
 */
package app.io

typealias FilePath = okio.Path
