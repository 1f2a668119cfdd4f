/*
 * The time left until a countdown's end, split into days, hours, minutes and seconds. A unit the
 * template does not show is folded into the next smaller one (hoursFor, minutesFor); with no
 * template the badge shows the clock form.
 */
package app.countdown

import app.helpers.TimeText

class TimeParts(val days: Long, val hours: Long, val minutes: Long, val seconds: Long) {

    /** Hours, with the days added when the template has no day placeholder. */
    fun hoursFor(tokens: Set<TimeToken>): Long =
        if (tokens.contains(TimeToken.DAY)) hours else days * 24 + hours

    /** Minutes, with the hours (and days) added when the template has no hour placeholder. */
    fun minutesFor(tokens: Set<TimeToken>): Long =
        if (tokens.contains(TimeToken.HOUR)) minutes else hoursFor(tokens) * 60 + minutes

    /** hh:mm:ss of the whole time left, or mm:ss under an hour. */
    fun defaultText(): String {
        val totalHours = days * 24 + hours
        val clock = TimeText.pad(minutes) + ":" + TimeText.pad(seconds)
        return if (totalHours > 0) TimeText.pad(totalHours) + ":" + clock else clock
    }
}
