/*
 * A request's listener, as the request monitor names it in its log.
 */
package app.pipeline

fun interface ProductCallbackT {
    fun onDone()
}
