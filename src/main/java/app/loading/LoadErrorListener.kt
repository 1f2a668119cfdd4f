/*
 * Hears that a load failed in a window's media period.
 */
package app.loading

import source.ReplyCallback

fun interface LoadErrorListener {
    fun onLoadError(windowIndex: Int, periodId: ReplyCallback?, error: Exception?)
}
