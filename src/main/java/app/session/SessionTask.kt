/*
 * A session step that runs what was left pending for it.
 */
package app.session

class SessionTask {
    val pending = ArrayList<Runnable>()

    fun runPending() {
        val due = synchronized(pending) { ArrayList(pending).also { pending.clear() } }
        due.forEach { it.run() }
    }
}
