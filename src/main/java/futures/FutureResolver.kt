/*
 * Starts the work whose result a FutureWrapper hands out: attach gets the completer to finish it
 * with and may return a tag that names the work.
 */
package futures

fun interface FutureResolver {
    fun attach(completer: CompleterCallback): Any?
}
