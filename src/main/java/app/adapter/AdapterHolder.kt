/*
 * Turns the bytes of a file into the value a source hands on.
 */
package app.adapter

fun interface AdapterHolder {
    fun adapt(bytes: ByteArray): Any?
}
