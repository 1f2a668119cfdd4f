/*
 * Stands for Compose runtime's IdentityArraySet (older runtimes; the served 1.7.5 has it no more): a
 * set compared by identity whose values array holds its size elements in order.
 */
package androidx.compose.runtime.collection

class IdentityArraySet<T : Any> : Set<T> {
    var values: Array<Any?> = arrayOfNulls(16)
    override var size = 0

    fun add(value: T): Boolean {
        if (contains(value)) return false
        if (size == values.size) values = values.copyOf(size * 2)
        values[size++] = value
        return true
    }

    override fun contains(element: T) = (0 until size).any { values[it] === element }

    override fun containsAll(elements: Collection<T>) = elements.all { contains(it) }

    override fun isEmpty() = size == 0

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<T> = (0 until size).map { values[it] as T }.iterator()
}
