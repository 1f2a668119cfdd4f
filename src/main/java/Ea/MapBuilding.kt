/*
 * The immutable-collection pieces of the key/value builders and the RTSP header copy: Guava's
 * served multimap, set, list and iterator types, and, written here, what Guava keeps
 * package-private: the map built from alternating keys and values (o0_2), the duplicate-key
 * record (O_2), the capacity growth (G) and the entry checks (u_2).
 */
package Ea

import app.media.rtsp.RtspHolder
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableListMultimap
import com.google.common.collect.ImmutableSet
import com.google.common.collect.UnmodifiableIterator

typealias N_2 = ImmutableListMultimap<String, String>
typealias m0_2 = ImmutableSet<*>
typealias z0 = UnmodifiableIterator<*>
typealias a_2 = UnmodifiableIterator<*>
typealias j0_2 = ImmutableList<String>

/** An unmodifiable map in insertion order. */
class o0_2 private constructor(private val contents: Map<Any?, Any?>) : Map<Any?, Any?> by contents {
    override fun toString() = contents.toString()

    companion object {
        @JvmField
        val g = o0_2(emptyMap())

        /**
         * Builds the map from the first n pairs of keys and values. A repeated key keeps its
         * first value and is recorded in the builder's extra, which the builder then throws.
         */
        @JvmStatic
        fun d(n: Int, keysAndValues: Array<Any?>, builder: RtspHolder): o0_2 {
            val map = LinkedHashMap<Any?, Any?>()
            for (i in 0 until n) {
                val key = keysAndValues[2 * i]
                val value = keysAndValues[2 * i + 1]
                if (map.containsKey(key)) {
                    if (builder.extra == null) builder.extra = O_2(key, map[key], value)
                } else {
                    map[key] = value
                }
            }
            return o0_2(map)
        }
    }
}

/** A key given twice, with both values. */
class O_2(private val key: Any?, private val value1: Any?, private val value2: Any?) {
    fun a(): IllegalArgumentException =
        IllegalArgumentException("Multiple entries with same key: $key=$value1 and $key=$value2")
}

object G {
    /** Grows by half plus one; if still short, to the power of two above minCapacity - 1. */
    @JvmStatic
    fun g(oldCapacity: Int, minCapacity: Int): Int {
        var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
        if (newCapacity < minCapacity) newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
        return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
    }
}

object u_2 {
    /** A map entry takes neither a null key nor a null value. */
    @JvmStatic
    fun d(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }

    /** The last element of a list. */
    @JvmStatic
    fun l(values: List<*>): Any? = values[values.size - 1]
}
