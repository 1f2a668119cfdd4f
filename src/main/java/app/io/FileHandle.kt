/*
 * An open file read at any offset (okio's).
 */
package app.io

typealias FileHandle = okio.FileHandle
