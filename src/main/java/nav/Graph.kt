/*
 * A navigation graph: a destination holding destinations by id, one of them its start.
 */
package nav

class Graph(id: Int) : Destination(id) {
    private val nodes = LinkedHashMap<Int, Destination>()
    var startDestinationId = 0

    fun addDestination(destination: Destination) {
        destination.parent = this
        nodes[destination.id] = destination
    }

    /** This graph, one of its nodes, or with searchParents a node of an enclosing graph. */
    fun findNode(id: Int, searchParents: Boolean): Destination? {
        if (id == this.id) return this
        nodes[id]?.let { return it }
        return if (searchParents) parent?.findNode(id, true) else null
    }
}
