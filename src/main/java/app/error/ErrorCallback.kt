/*
 * A result waiting to be handed to its listener once; its owner keeps it pending until then.
 */
package app.error

class ErrorCallback(val owner: Owner, val result: Any?, val listener: Listener?) {
    @Volatile
    var finished = false

    fun interface Listener {
        fun onResult(result: Any?)
    }

    class Owner {
        val pendingCallbacks = LinkedHashSet<ErrorCallback>()
    }
}
