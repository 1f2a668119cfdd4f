/*
 * The player's playlist state as its internal thread reports it to the application thread: the
 * timeline (periods known by uid, with their offset in their window; a composite timeline of the
 * playlist's sources), the playback state (timeline, period, positions) and the update the
 * internal thread sends (how many operations it acknowledges, and a discontinuity if any).
 */
package player

open class Timeline(private val periods: List<Period> = emptyList()) {
    open fun isEmpty(): Boolean = periods.isEmpty()

    open fun find(uid: Any?): Period? = periods.firstOrNull { it.uid == uid }

    /** Fills period with the period of the given uid and answers it. */
    fun lookupPeriod(uid: Any?, period: Period): Period {
        val found = find(uid) ?: throw IllegalArgumentException("No period $uid")
        period.uid = found.uid
        period.offsetInWindowUs = found.offsetInWindowUs
        return period
    }
}

class CompositeTimeline(val children: List<Timeline>) : Timeline() {
    override fun isEmpty(): Boolean = children.all { it.isEmpty() }

    override fun find(uid: Any?): Period? = children.firstNotNullOfOrNull { it.find(uid) }
}

class Period(var uid: Any? = null, var offsetInWindowUs: Long = 0)

data class PeriodId(val uid: Any?, val adGroupIndex: Int = -1) {
    fun isAd(): Boolean = adGroupIndex != -1
}

class PlaybackState(val timeline: Timeline, val periodId: PeriodId, val positionUs: Long, val startPositionUs: Long)

class StateUpdate(val state: Any, val ackCount: Int, val hasDiscontinuity: Boolean, val discontinuityReason: Int)

class SourceHolder(var timeline: Timeline)
