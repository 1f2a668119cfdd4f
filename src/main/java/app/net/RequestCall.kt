/*
 * An HTTP call with its exchange, which may have been cancelled.
 */
package app.net

class RequestCall(val exchange: Exchange) {
    class Exchange {
        @Volatile
        private var canceled = false

        fun cancel() {
            canceled = true
        }

        fun isCanceled(): Boolean = canceled
    }
}
