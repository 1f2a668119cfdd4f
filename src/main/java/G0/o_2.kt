/*
 * An open-addressing hash map (8-slot metadata groups, a control byte per slot): metadata (a),
 * keys (b), values (c), capacity mask (d), size (e) and the inserts left before it grows (f).
 * b(hash1) finds a free slot for a new key, c(key) reads, e(key) removes, g(capacity) rebuilds.
 */
package G0

class o_2(initialCapacity: Int) {
    @JvmField var a: LongArray = q_2.a
    @JvmField var b: Array<Any?> = H0.a_2.c
    @JvmField var c: Array<Any?> = H0.a_2.c
    @JvmField var d = 0
    @JvmField var e = 0
    @JvmField var f = 0

    init {
        initialize(q_2.d(initialCapacity))
    }

    private fun initialize(requested: Int) {
        val capacity = if (requested > 0) maxOf(7, q_2.normalizeCapacity(requested)) else 0
        d = capacity
        a = q_2.metadataFor(capacity)
        b = arrayOfNulls(capacity)
        c = arrayOfNulls(capacity)
        f = q_2.loadedCapacity(capacity) - e
    }

    fun b(hash1: Int): Int = q_2.firstAvailable(a, d, hash1)

    fun c(key: Any?): Any? {
        val index = q_2.find(a, d, b, key)
        return if (index >= 0) c[index] else null
    }

    fun e(key: Any?): Any? {
        val index = q_2.find(a, d, b, key)
        if (index < 0) return null
        val old = c[index]
        e--
        q_2.writeMetadata(a, d, index, q_2.DELETED)
        b[index] = null
        c[index] = null
        return old
    }

    fun g(newCapacity: Int) {
        val oldMetadata = a
        val oldKeys = b
        val oldValues = c
        val oldCapacity = d
        initialize(newCapacity)
        for (i in 0 until oldCapacity) {
            if (q_2.readByte(oldMetadata, i) < q_2.EMPTY) {
                val hash = q_2.hash(oldKeys[i])
                val index = b(hash ushr 7)
                q_2.writeMetadata(a, d, index, (hash and 0x7F).toLong())
                b[index] = oldKeys[i]
                c[index] = oldValues[i]
            }
        }
    }
}
