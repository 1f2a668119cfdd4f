/*
 * Hands an uncaught error, with its thread, to the crash handler.
 */
package app.crash

class CrashForwarder(val handler: Handler) {
    fun interface Handler {
        fun handle(thread: Thread, error: Throwable)
    }
}
