/*
 * Turns the two's-complement bytes of a P-256 coordinate (BigInteger.toByteArray: a leading sign
 * byte, or fewer bytes when the value is small) into its fixed 32-byte unsigned big-endian form;
 * j copies a range of bytes.
 */
package vf

import okio.ByteString
import okio.ByteString.Companion.toByteString

object k {
    private const val SIZE = 32

    @JvmStatic
    fun v(twosComplement: ByteArray): ByteString {
        val fixed = ByteArray(SIZE)
        val n = minOf(SIZE, twosComplement.size)
        System.arraycopy(twosComplement, twosComplement.size - n, fixed, SIZE - n, n)
        return fixed.toByteString()
    }

    /** A copy of count bytes of the array from offset. */
    @JvmStatic
    fun j(bytes: ByteArray, offset: Int, count: Int): ByteArray = bytes.copyOfRange(offset, offset + count)
}
