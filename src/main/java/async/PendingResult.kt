/*
 * The result of a call still waiting for its reply: it can fail once, unless it is already done.
 */
package async

class PendingResult {
    var failure: Exception? = null
        private set

    fun tryFail(e: Exception): Boolean {
        if (failure != null) return false
        failure = e
        return true
    }
}
