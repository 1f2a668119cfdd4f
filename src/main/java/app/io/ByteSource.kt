/*
 * A buffered byte source (okio's).
 */
package app.io

typealias ByteSource = okio.BufferedSource
