/*
 * Names for the SQLite open-helper API: g_2 the helper factory, f its configuration, h_2 the
 * helper, d the helper's callback.
 */
package A3

typealias g_2 = androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
typealias f = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
typealias h_2 = androidx.sqlite.db.SupportSQLiteOpenHelper
typealias d = androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
