/*
 * An immutable run of bytes; c_2 keeps the text it was made from, when it was made from text.
 */
package Gg

class k(@JvmField val data: ByteArray) {
    @JvmField
    var c_2: String? = null

    override fun equals(other: Any?): Boolean = other is k && data.contentEquals(other.data)

    override fun hashCode(): Int = data.contentHashCode()
}
