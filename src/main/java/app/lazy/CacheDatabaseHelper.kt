/*
 * Opens a SQLite database through its callbacks: created at the callback's version, upgraded from
 * an older one. A corrupt file goes to the error handler; when data loss is allowed the file is
 * deleted on corruption so that the next open starts afresh.
 */
package app.lazy

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class CacheDatabaseHelper(
    context: Context,
    name: String?,
    errorHandler: DatabaseErrorHandler,
    private val callback: Callback,
    private val allowDataLoss: Boolean
) : SQLiteOpenHelper(context, name, null, callback.version, DatabaseErrorHandler { db ->
    errorHandler.onCorruption(db)
    if (allowDataLoss && db.path != null && db.path != ":memory:") SQLiteDatabase.deleteDatabase(java.io.File(db.path))
}) {
    interface Callback {
        val version: Int

        fun onCreate(db: SQLiteDatabase)

        fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
    }

    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onUpgrade(db, oldVersion, newVersion)
}
