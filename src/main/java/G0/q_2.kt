/*
 * The shared parts of the open-addressing hash tables (o_2 map, p_2 set): the empty metadata
 * group (a), the next capacity when a table grows (b) and the capacity a table is made with to
 * hold n entries (d).
 */
package G0

object q_2 {
    const val EMPTY = 0x80L
    const val DELETED = 0xFEL
    const val SENTINEL = 0xFFL
    const val ALL_EMPTY = -0x7f7f7f7f7f7f7f80L

    @JvmField
    val a = longArrayOf(-0x7f7f7f7f7f7f7f01L, -1L)

    @JvmStatic
    fun b(capacity: Int): Int = if (capacity == 0) 6 else capacity * 2 + 1

    @JvmStatic
    fun d(count: Int): Int = if (count == 7) 8 else count + (count - 1) / 7

    fun normalizeCapacity(n: Int): Int = if (n > 0) -1 ushr Integer.numberOfLeadingZeros(n) else 0

    fun loadedCapacity(capacity: Int): Int = if (capacity == 7) 6 else capacity - capacity / 8

    fun metadataFor(capacity: Int): LongArray {
        if (capacity == 0) return a
        val metadata = LongArray(((capacity + 1 + 7 + 7) and 7.inv()) shr 3)
        metadata.fill(ALL_EMPTY)
        writeByte(metadata, capacity, SENTINEL)
        return metadata
    }

    fun readByte(metadata: LongArray, index: Int): Long = (metadata[index shr 3] shr ((index and 7) shl 3)) and 0xFFL

    fun writeByte(metadata: LongArray, index: Int, value: Long) {
        val word = index shr 3
        val shift = (index and 7) shl 3
        metadata[word] = (metadata[word] and (0xFFL shl shift).inv()) or (value shl shift)
    }

    /** Writes a slot's control byte and its mirror past the end of the table. */
    fun writeMetadata(metadata: LongArray, capacity: Int, index: Int, value: Long) {
        writeByte(metadata, index, value)
        writeByte(metadata, ((index - 7) and capacity) + (capacity and 7), value)
    }

    fun hash(key: Any?): Int {
        val hash = (key?.hashCode() ?: 0) * -862048943
        return hash xor (hash shl 16)
    }

    fun group(metadata: LongArray, index: Int): Long {
        val word = index shr 3
        val shift = (index and 7) shl 3
        return (metadata[word] ushr shift) or (((-shift.toLong()) shr 63) and (metadata[word + 1] shl (64 - shift)))
    }

    /** The first empty or deleted slot on the probe sequence that starts at hash1. */
    fun firstAvailable(metadata: LongArray, capacity: Int, hash1: Int): Int {
        var offset = hash1 and capacity
        var step = 0
        while (true) {
            val g = group(metadata, offset)
            val m = g and (g.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (m != 0L) return (offset + (java.lang.Long.numberOfTrailingZeros(m) shr 3)) and capacity
            step += 8
            offset = (offset + step) and capacity
        }
    }

    /** The slot holding key among slots, or -1. */
    fun find(metadata: LongArray, capacity: Int, slots: Array<Any?>, key: Any?): Int {
        val hash = hash(key)
        val h2 = (hash and 0x7F).toLong()
        var offset = (hash ushr 7) and capacity
        var step = 0
        while (true) {
            val g = group(metadata, offset)
            val x = g xor (h2 * 0x0101010101010101L)
            var m = x.inv() and (x - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (m != 0L) {
                val index = (offset + (java.lang.Long.numberOfTrailingZeros(m) shr 3)) and capacity
                if (slots[index] == key) return index
                m = m and (m - 1)
            }
            if ((g and (g.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) return -1
            step += 8
            offset = (offset + step) and capacity
        }
    }
}
