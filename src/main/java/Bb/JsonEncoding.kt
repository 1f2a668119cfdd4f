/*
 * JSON encoding of objects: d is the configuration (object encoders, value encoders, the
 * fallback and whether null fields are left out), e writes an object through it as a JSON
 * object, nested objects in turn, and flushes its writer on i.
 */
package Bb

import S9.p0_2
import android.util.JsonWriter
import java.io.Writer

class d {
    @JvmField
    val a = HashMap<Any?, Any?>()
    @JvmField
    val b = HashMap<Any?, Any?>()
    @JvmField
    val c = p0_2 { value, _ -> throw IllegalArgumentException("No encoder for " + value.javaClass) }
    @JvmField
    var d = false
}

class e(
    writer: Writer,
    private val objectEncoders: HashMap<Any?, Any?>,
    private val valueEncoders: HashMap<Any?, Any?>,
    private val fallback: p0_2,
    private val ignoreNullValues: Boolean
) {
    @JvmField
    val b = JsonWriter(writer)

    fun g(value: Any?): e {
        when (value) {
            null -> b.nullValue()
            is Boolean -> b.value(value)
            is Number -> b.value(value)
            is String -> b.value(value)
            else -> {
                val encoder = (objectEncoders[value.javaClass] ?: valueEncoders[value.javaClass] ?: fallback) as p0_2
                b.beginObject()
                encoder.e(value) { name, field ->
                    if (field != null || !ignoreNullValues) {
                        b.name(name)
                        g(field)
                    }
                }
                b.endObject()
            }
        }
        return this
    }

    fun i() {
        b.flush()
    }
}
