/*
 * A pair of values (the touch handler's view size), as the touch code names it.
 */
package uf

typealias h_2<A, B> = Pair<A, B>
