/*
 * What happens to a corrupt database; kind 1 closes it, as the platform's default handler does
 * before the file is given up.
 */
package app.error

import android.database.sqlite.SQLiteDatabase

class DatabaseErrorHandler(private val kind: Int) : android.database.DatabaseErrorHandler {
    override fun onCorruption(db: SQLiteDatabase) {
        if (db.isOpen) db.close()
    }
}
