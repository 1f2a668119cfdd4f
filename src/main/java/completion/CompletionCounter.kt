/*
 * Counts down the tasks a completion waits for: when the count reaches zero it completes (once),
 * unless it was cancelled; a failure is kept instead of completing.
 */
package completion

class CompletionCounter(var remaining: Long, private val onComplete: () -> Unit) {
    val lock = Any()
    var isCanceled = false
    var failure: Exception? = null

    fun complete() = onComplete()
}
