/*
 * The next step after a successful result: gets that result and gives the next one.
 */
package async

interface ResultContinuation {
    fun then(settings: Any?): AsyncResult?
}
