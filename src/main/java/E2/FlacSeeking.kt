/*
 * The FLAC pieces the binary-search seeker works with: the stream info, the sample-number holder
 * and the frame-header check are media3's; the timestamp seeker, its search result and the
 * peekable extractor input (whose position fields the seeker reads and resets) are written here.
 */
package E2

import androidx.media3.common.DataReader
import androidx.media3.extractor.FlacFrameReader
import androidx.media3.extractor.FlacStreamMetadata

typealias w_2 = FlacStreamMetadata
typealias u_2 = FlacFrameReader.SampleNumberHolder
typealias b_2 = FlacFrameReader

/** Finds where a target timestamp lies relative to the data at the input's peek position. */
interface i_2 {
    fun G(inputStream: m_2, targetTimeUs: Long): h_2
}

/**
 * The outcome of one search step: type 0 (target found), -1 (position overestimated) or -2
 * (underestimated), with the timestamp and byte position to narrow the search to.
 */
class h_2(@JvmField val a: Int, @JvmField val b: Long, @JvmField val c: Long)

/**
 * Input read from reader whose first byte is at position d; c is the stream length. Peeked
 * bytes are kept in a buffer and f is the peek offset into it, so peeking never consumes.
 */
class m_2(private val reader: DataReader, @JvmField var d: Long, @JvmField val c: Long) {
    @JvmField
    var f: Int = 0
    private var buffer = ByteArray(64)
    private var buffered = 0

    /** The position of the next byte to peek. */
    fun g(): Long = d + f

    /** Fills the buffer up to f + length bytes; false when the input ends first. */
    private fun fill(length: Int): Boolean {
        val needed = f + length
        if (needed > buffer.size) buffer = buffer.copyOf(maxOf(needed, buffer.size * 2))
        while (buffered < needed) {
            val read = reader.read(buffer, buffered, needed - buffered)
            if (read == -1) return false
            buffered += read
        }
        return true
    }

    fun a(length: Int, allowEndOfInput: Boolean): Boolean {
        if (!fill(length)) {
            if (allowEndOfInput) return false
            throw java.io.EOFException()
        }
        f += length
        return true
    }

    fun e(allowEndOfInput: Boolean, offset: Int, length: Int, target: ByteArray): Boolean {
        if (!a(length, allowEndOfInput)) return false
        System.arraycopy(buffer, f - length, target, offset, length)
        return true
    }

    /** Peeks up to length bytes; -1 at the end of the input. */
    fun d(offset: Int, length: Int, target: ByteArray): Int {
        fill(length)
        val n = minOf(length, buffered - f)
        if (n <= 0) return -1
        System.arraycopy(buffer, f, target, offset, n)
        f += n
        return n
    }
}
