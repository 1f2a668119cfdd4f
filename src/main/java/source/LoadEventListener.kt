/*
 * Hears that a load of a media period's data has happened.
 */
package source

import loads.LoadInfo

fun interface LoadEventListener {
    fun notifyLoad(windowIndex: Int, periodId: ReplyCallback?, info: LoadInfo)
}
