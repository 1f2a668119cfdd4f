/*
 * Hears that a media period's session failed, with the window it is in.
 */
package events

import source.ReplyCallback

fun interface EventCollector {
    fun onSessionError(windowIndex: Int?, periodId: ReplyCallback, error: Exception)
}
