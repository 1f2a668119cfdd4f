/*
 * A database whose queries are told to a query callback, with their arguments, on the callback's
 * executor (M: arguments as an array, a: as a list).
 */
package app.database

import androidx.room.RoomDatabase

class QueryLoggingDatabase(val queryCallback: RoomDatabase.QueryCallback) {
    companion object {
        @JvmStatic
        fun M(database: QueryLoggingDatabase, sql: String?, bindArgs: Array<Any?>?) {
            database.queryCallback.onQuery(sql ?: "", bindArgs?.toList() ?: emptyList())
        }

        @JvmStatic
        fun a(database: QueryLoggingDatabase, sql: String?, bindArgs: ArrayList<Any?>?) {
            database.queryCallback.onQuery(sql ?: "", bindArgs ?: emptyList())
        }
    }
}
