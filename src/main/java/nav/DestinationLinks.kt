/*
 * Steps between destinations: up to the enclosing graph, and down to a graph's start destination.
 */
package nav

object DestinationLinks {
    @JvmField
    val parentOf: (Destination) -> Destination? = { it.parent }

    @JvmField
    val startChildOf: (Destination) -> Destination? = { (it as? Graph)?.findNode(it.startDestinationId, false) }
}
