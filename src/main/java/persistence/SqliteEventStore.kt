/*
 * The analytics transport's event store on SQLite: the events waiting to be sent (by transport and
 * time), the counts of events dropped (by log source and reason) and when the client metrics were
 * last uploaded. Events older than the configured age are cleaned up.
 */
package persistence

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

class SqliteEventStore(
    context: Context,
    name: String?,
    val wallClock: WallClock,
    val storeConfig: StoreConfig,
) : SQLiteOpenHelper(context, name, null, 1) {
    fun interface WallClock {
        fun currentTime(): Long
    }

    class StoreConfig(val cleanUpAgeMs: Long)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB)")
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)")
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", arrayOf(wallClock.currentTime()))
    }

    // One schema version so far.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun getDatabase(): SQLiteDatabase = writableDatabase

    // Adds count to the events of this log source dropped for this reason.
    fun recordDroppedEvents(count: Int, reason: LogEventDropped.Reason, transportName: String) {
        val db = getDatabase()
        val updated = db.compileStatement("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?")
            .use { it.bindLong(1, count.toLong()); it.bindString(2, transportName); it.bindLong(3, reason.number.toLong()); it.executeUpdateDelete() }
        if (updated == 0) {
            db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)", arrayOf(transportName, reason.number, count))
        }
    }

    fun lastMetricsUploadMs(): Long = tryWithCursor(getDatabase().rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state", null), object : StoreFunction {
        override fun apply(o: Any?): Any? = (o as Cursor).run { if (moveToNext()) getLong(0) else 0L }
    }) as Long

    // Runs the step on the database in one transaction and answers its value.
    fun withTransaction(step: StoreFunction): Any? {
        val db = getDatabase()
        db.beginTransaction()
        try {
            val value = step.apply(db)
            db.setTransactionSuccessful()
            return value
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        // Runs the step on the cursor and closes it.
        fun tryWithCursor(cursor: Cursor, step: StoreFunction): Any? = cursor.use { step.apply(it) }
    }
}
