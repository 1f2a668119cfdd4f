/*
 * How a SQLite database is opened: its file name (null for one in memory), whether the file goes in
 * the no-backup directory, its schema callbacks, whether data may be lost to recover a corrupt file
 * and whether write-ahead logging is on. LazyTaskDispatcher kind 0 opens its helper.
 */
package app.lazy

import android.content.Context

class ProductFilterLambda(
    val context: Context,
    val databaseName: String?,
    val cacheConfig: CacheDatabaseHelper.Callback,
    val useNoBackupDir: Boolean,
    val enabled: Boolean
) {
    var writeAheadLogging = false
}
