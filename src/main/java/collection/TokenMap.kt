/*
 * The instances a recompose scope read, each with the token of the pass that recorded it, laid out
 * as an open-addressing table: one control byte per slot in metadata (below 128 a slot in use,
 * 128 empty, 254 deleted), packed eight to a word, with a trailing sentinel word; keys and values
 * by slot. capacity is a power of two less one.
 */
package collection

class TokenMap(initialCapacity: Int = 7) {
    var capacity: Int = maxOf(7, Integer.highestOneBit(maxOf(1, initialCapacity)) * 2 - 1)
    var metadata: LongArray = LongArray((capacity + 1 + 7) / 8 + 1) { EMPTY_WORD }
    var keys: Array<Any?> = arrayOfNulls(capacity + 1)
    var values: IntArray = IntArray(capacity + 1)
    var size: Int = 0

    companion object {
        const val EMPTY_WORD = -0x7f7f7f7f7f7f7f80L
    }
}
