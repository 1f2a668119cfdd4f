/*
 * Tracks which consumers watch which activity's window layout, using one shared entry list guarded
 * by a companion lock. The first consumer for an activity makes the host attach that activity's
 * window, either at once or when its decor view attaches. Later consumers for the same activity
 * get the last cached info replayed. Removing the last consumer of an activity detaches it from
 * the host. A non-Activity context or a null host answers immediately with an empty list.
 */
package app.window

import android.app.Activity
import android.content.Context
import app.capture.LocalDataEntry
import app.compose.runtime.DelayedRunnable
import app.handlers.DatabaseErrorHandler
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import Q3.i_2
import Q3.k
import R3.a_2

// =====================================================================
//  ACTIVITY WINDOW TRACKER — Window layout info tracking for Activities
// =====================================================================

class ActivityWindowTracker(host: CameraSession?) : a_2 {

    val host: ExtensionSession? = host

    /**
     * Copy-on-write, so the any/filter scans never fail on concurrent changes; one activity can
     * appear in several entries, one per consumer.
     */
    val entries = CopyOnWriteArrayList<WindowCallbackEntry>()

    init {
        // With a null host no close listener is registered, and every later call to a or b returns
        // early.
        host?.registerCloseListener(DatabaseErrorHandler(this, 0x13))
    }

    override fun a(
        context: Context,
        localEntry: LocalDataEntry,
        consumer: i_2
    ) {
        val activity = context as? Activity
        if (activity == null) {
            consumer.accept(k(emptyList()))
            return
        }
        lock.lock()
        try {
            if (host == null) {
                consumer.accept(k(emptyList()))
                return
            }
            // Computed before the add below, so it is true only when an earlier entry already
            // watches this activity.
            var alreadyRegistered = entries.any { it.activity == activity }
            val entry = WindowCallbackEntry(activity, localEntry, consumer)
            entries.add(entry)
            if (alreadyRegistered) {
                // Another callback already watches this activity: hand the new one its last layout info
                val cached = entries.firstOrNull { it.activity == activity }
                val lastInfo = cached?.lastInfo
                if (lastInfo != null) {
                    entry.lastInfo = lastInfo
                    // The cached info is delivered on the new entry's executor rather than on the
                    // calling thread.
                    entry.executor.execute(DelayedRunnable(2, entry, lastInfo))
                }
            } else {
                // First callback for this activity: attach its window now, or once it is attached
                val session = host as CameraSession
                val token = activity.window?.attributes?.token
                // A null token means the window is not attached yet, so attaching is deferred to
                // the decor view's attach-state listener.
                if (token != null) {
                    session.attachWindow(token, activity)
                } else {
                    val listener = WindowAttachListener(session, activity)
                    activity.window.decorView.addOnAttachStateChangeListener(listener)
                }
            }
        } finally {
            lock.unlock()
        }
    }

    override fun b(consumer: i_2) {
        lock.withLock {
            if (host == null) return
            val toRemove = entries.filter { it.consumer === consumer }
            entries.removeAll(toRemove)
            for (entry in toRemove) {
                val activity = entry.activity
                // Detaches only when no remaining entry refers to the activity; for example, two
                // consumers on one activity need two calls to b before the detach happens.
                val stillNeeded = entries.any { it.activity == activity }
                if (!stillNeeded) (host as CameraSession).detachWindow(activity)
            }
        }
    }

    companion object {
        val lock = ReentrantLock()
        @Volatile var instance: ActivityWindowTracker? = null
    }
}
