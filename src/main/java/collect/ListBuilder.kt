/*
 * Builds a list item by item; build gives what was added so far.
 */
package collect

class ListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?): ListBuilder = apply { items.add(item) }

    fun build(): List<Any?> = ArrayList(items)
}
