/*
 * A zip archive's end of central directory: its comment's length, its entry count and where the
 * central directory starts.
 */
package app.capture

class EndOfCentralDirectory(val commentByteCount: Int, val entryCount: Long, val centralDirectoryOffset: Long)
