/*
 * Hears a media source's load events.
 */
package app.mediasource

fun interface MediaSourceListener {
    fun onEvent(windowIndex: Int, periodId: PeriodId?, info: LoadInfo?)
}
