/*
 * The SQLite helper configuration's fields under the names the media factory reads them by.
 */
package app.media

import androidx.sqlite.db.SupportSQLiteOpenHelper

internal val SupportSQLiteOpenHelper.Configuration.a get() = context
internal val SupportSQLiteOpenHelper.Configuration.b get() = name
internal val SupportSQLiteOpenHelper.Configuration.c get() = callback
internal val SupportSQLiteOpenHelper.Configuration.d get() = useNoBackupDirectory
internal val SupportSQLiteOpenHelper.Configuration.e get() = allowDataLossOnRecovery
