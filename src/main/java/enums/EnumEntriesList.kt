/*
 * An enum's entries as a read-only list over the entry array.
 */
package enums

class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>() {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): T = entries[index]
}
