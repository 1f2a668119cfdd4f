/*
 * Runs one of two host actions chosen by kind: 0 invalidates the menu, and any other value calls
 * the host's back handling, ignoring only the two failures that match the exact messages held in
 * the companion object.
 */
package app.dispatch

class HostTask(val host: HostActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> host.invalidateMenu()
            else -> {
                val handler = host
                try {
                    // Falls back to the activity's default back handling.
                    HostActivity.`access$onBackPressed$s1027565324`(handler)
                } catch (e: IllegalStateException) {
                    // Only an IllegalStateException with exactly this message is swallowed, and
                    // the NullPointerException below is handled the same way; any other exception
                    // still propagates.
                    if (e.message != ILLEGAL_STATE_EXCEPTION_MESSAGE) {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if (e.message != NULL_POINTER_EXCEPTION_MESSAGE) {
                        throw e
                    }
                }
            }
        }
    }

    private companion object {
        private const val ILLEGAL_STATE_EXCEPTION_MESSAGE: String =
            "Can not perform this action after onSaveInstanceState"
        private const val NULL_POINTER_EXCEPTION_MESSAGE: String =
            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"
    }
}
