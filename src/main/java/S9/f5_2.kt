/*
 * Checks that a range of count items from offset lies within a size, else throws
 * ArrayIndexOutOfBoundsException.
 */
package S9

object f5_2 {
    @JvmStatic
    fun b(size: Long, offset: Long, count: Long) {
        if (offset or count < 0 || offset > size || size - offset < count) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$count")
        }
    }
}
