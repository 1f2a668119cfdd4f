/*
 * Reads the event store's cursors, kind picking the query: kind 9 turns the drop counts (log
 * source, reason, count) into client metrics, grouped in counts by log source, over the time since
 * the last metrics upload.
 */
package callbacks

import android.database.Cursor
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow
import com.google.firebase.messaging.r_2
import persistence.SqliteEventStore
import persistence.StoreFunction

class CursorCallback(
    private val store: SqliteEventStore,
    private val counts: MutableMap<Any?, Any?>,
    private val metrics: r_2,
    private val kind: Int,
) : StoreFunction {
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): Any? {
        check(kind == 9) { "kind $kind" }
        val cursor = o as Cursor
        while (cursor.moveToNext()) {
            val reason = LogEventDropped.Reason.values().firstOrNull { it.number == cursor.getInt(1) } ?: LogEventDropped.Reason.REASON_UNKNOWN
            val dropped = LogEventDropped.newBuilder().setReason(reason).setEventsDroppedCount(cursor.getLong(2)).build()
            (counts.getOrPut(cursor.getString(0)) { ArrayList<LogEventDropped>() } as MutableList<LogEventDropped>).add(dropped)
        }
        val builder = metrics.metrics
        for ((source, dropped) in counts) {
            builder.addLogSourceMetrics(LogSourceMetrics.newBuilder().setLogSource(source as String).setLogEventDroppedList(dropped as List<LogEventDropped>).build())
        }
        builder.setWindow(TimeWindow.newBuilder().setStartMs(store.lastMetricsUploadMs()).setEndMs(store.wallClock.currentTime()).build())
        return builder.build()
    }
}
