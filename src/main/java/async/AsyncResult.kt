/*
 * The outcome of a piece of work that may finish later: complete once, with a value.
 */
package async

class AsyncResult {
    var isComplete = false
        private set
    var value: Any? = null
        private set

    // Only the first completion counts; later ones are ignored.
    fun complete(value: Any?) {
        if (isComplete) return
        this.value = value
        isComplete = true
    }
}
