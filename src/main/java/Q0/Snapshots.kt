/*
 * Snapshots as the page-executed callback names them (DispatchLambda kind 13): a snapshot (i_2)
 * handed to the callback gives a result (c) whose id b is added, under the global lock k.b, to the
 * global set of open ids k.c.
 */
package Q0

interface i_2

interface c {
    val b: Int
}

class IdSet(val ids: Set<Int> = emptySet()) {
    fun k(id: Int) = IdSet(ids + id)
}

object k {
    val b = Any()
    var c = IdSet()
}
