/*
 * Writes the items of a list, one call an item (i its value).
 */
package encoding

interface ItemWriter {
    fun appendItem(descriptor: ItemDescriptor?, i: Int)
}
