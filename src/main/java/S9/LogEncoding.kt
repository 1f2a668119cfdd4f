/*
 * Encodes a logging event: U7_2 holds the event's two flags, V7_2 the policy made from them and
 * g6_2 the event as handed to the encoders. B8_2 registers how a g6_2 is written on an encoder
 * configuration (r0_2 here, Bb.d for JSON). p0_2 writes one object's named fields; r0_2 built
 * from maps writes an object as protobuf fields numbered in the order they are written.
 */
package S9

import java.io.ByteArrayOutputStream

class U7_2 {
    @JvmField
    var h = false
    @JvmField
    var f = false
}

class V7_2(@JvmField val a: U7_2)

class g6_2(@JvmField val a: sb.c)

fun interface p0_2 {
    fun e(value: Any, field: (String, Any?) -> Unit)
}

class r0_2 {
    @JvmField
    val b: HashMap<Any?, Any?>
    @JvmField
    val c: HashMap<Any?, Any?>
    @JvmField
    val d: p0_2

    /** An empty configuration whose fallback refuses any unregistered type. */
    constructor(flags: Int) {
        b = HashMap()
        c = HashMap()
        d = p0_2 { value, _ -> throw IllegalArgumentException("No encoder for " + value.javaClass) }
    }

    constructor(objectEncoders: HashMap<Any?, Any?>, valueEncoders: HashMap<Any?, Any?>, fallback: p0_2) {
        b = objectEncoders
        c = valueEncoders
        d = fallback
    }

    fun b(value: Any): ByteArray {
        val out = ByteArrayOutputStream()
        var number = 0
        val encoder = (b[value.javaClass] ?: c[value.javaClass] ?: d) as p0_2
        encoder.e(value) { _, field ->
            number++
            when (field) {
                null -> {}
                is Boolean -> { varint(out, (number shl 3).toLong()); varint(out, if (field) 1 else 0) }
                is Number -> { varint(out, (number shl 3).toLong()); varint(out, field.toLong()) }
                else -> {
                    val bytes = if (field is String) field.toByteArray() else b(field)
                    varint(out, ((number shl 3) or 2).toLong())
                    varint(out, bytes.size.toLong())
                    out.write(bytes)
                }
            }
        }
        return out.toByteArray()
    }

    private fun varint(out: ByteArrayOutputStream, value: Long) {
        var v = value
        while (v and 0x7FL.inv() != 0L) {
            out.write(((v and 0x7F) or 0x80).toInt())
            v = v ushr 7
        }
        out.write(v.toInt())
    }
}

class B8_2 {
    /** Writes a g6_2 as the flags of its policy. */
    fun a(config: Any) {
        val writer = p0_2 { value, field ->
            val policy = (value as g6_2).a.b as V7_2?
            field("h", policy?.a?.h)
            field("f", policy?.a?.f)
        }
        when (config) {
            is r0_2 -> config.b[g6_2::class.java] = writer
            is Bb.d -> config.a[g6_2::class.java] = writer
        }
    }

    companion object {
        @JvmField
        val c = B8_2()

        /** Makes sure the shared encoder exists. */
        @JvmStatic
        fun b() = c
    }
}
