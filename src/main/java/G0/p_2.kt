/*
 * An open-addressing hash set laid out as o_2: metadata (a), elements (b), capacity mask (c), with
 * a(x) to add, c(capacity) to make its storage, d() empty, e(index) to remove the element there.
 */
package G0

class p_2 {
    @JvmField var a: LongArray = q_2.a
    @JvmField var b: Array<Any?> = H0.a_2.c
    @JvmField var c = 0
    private var size = 0
    private var growthLeft = 0

    fun c(requested: Int) {
        val capacity = if (requested > 0) maxOf(7, q_2.normalizeCapacity(requested)) else 0
        c = capacity
        a = q_2.metadataFor(capacity)
        b = arrayOfNulls(capacity)
        growthLeft = q_2.loadedCapacity(capacity) - size
    }

    fun a(element: Any?): Boolean {
        if (q_2.find(a, c, b, element) >= 0) return false
        if (growthLeft == 0) grow()
        val hash = q_2.hash(element)
        val index = q_2.firstAvailable(a, c, hash ushr 7)
        if (q_2.readByte(a, index) == q_2.EMPTY) growthLeft--
        q_2.writeMetadata(a, c, index, (hash and 0x7F).toLong())
        b[index] = element
        size++
        return true
    }

    fun d(): Boolean = size == 0

    fun e(index: Int) {
        size--
        q_2.writeMetadata(a, c, index, q_2.DELETED)
        b[index] = null
    }

    private fun grow() {
        val old = b
        val oldMetadata = a
        val oldCapacity = c
        val count = size
        size = 0
        c(q_2.b(oldCapacity))
        for (i in 0 until oldCapacity) {
            if (q_2.readByte(oldMetadata, i) < q_2.EMPTY) a(old[i])
        }
        size = count
    }
}
