/*
 * A growable character buffer that text is appended to: chars is its backing array, position
 * the next free index; ensureCapacity grows the array for n more characters at a position.
 */
package textbuf

class TextBuffer(initialSize: Int) {
    @JvmField
    var chars: Any = CharArray(initialSize)

    @JvmField
    var position: Int = 0

    fun ensureCapacity(at: Int, n: Int) {
        val array = chars as CharArray
        val needed = at + n
        if (needed > array.size) {
            chars = array.copyOf(maxOf(needed, array.size * 2))
        }
    }

    fun append(text: String) {
        ensureCapacity(position, text.length)
        text.toCharArray(chars as CharArray, position)
        position += text.length
    }

    override fun toString(): String = String(chars as CharArray, 0, position)
}
